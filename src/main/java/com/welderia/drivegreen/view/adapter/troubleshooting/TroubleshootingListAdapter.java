/*
 * RecyclerView adapter that shows each troubleshooting problem as one text row holding its title,
 * and reports taps by adapter position. setProblems copies the given list into the adapter's own
 * list and refreshes all rows. Each view holder wires its click listener once, at creation, so
 * binding only sets the text.
 */
package com.welderia.drivegreen.view.adapter.troubleshooting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.L;

import java.util.ArrayList;
import java.util.List;

public class TroubleshootingListAdapter extends RecyclerView.Adapter<TroubleshootingListAdapter.TroubleShootingListViewHolder> {

    /**
     * The position indexes the list last passed to setProblems.
     */
    public interface OnProblemClickListener {
        void onProblemClick(int position);
    }

    private List<ProblemItemView> mProblems;
    private OnProblemClickListener mOnProblemClickListener;

    public TroubleshootingListAdapter(OnProblemClickListener onProblemClickListener) {
        this.mOnProblemClickListener = onProblemClickListener;
        mProblems = new ArrayList<>();
    }

    public void setProblems(List<ProblemItemView> problems) {
        // A null list is logged and ignored, so the current rows stay shown. An empty list clears
        // all rows.
        if (problems != null) {
            // The items are copied, not the reference kept, so later changes to the caller's list
            // reach the adapter only through another setProblems call.
            mProblems.clear();
            mProblems.addAll(problems);

            notifyDataSetChanged();
        } else {
            L.e("list can't be null");
        }
    }

    @Override
    public TroubleShootingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_troubleshooting, parent, false);
        return new TroubleShootingListViewHolder(v, mOnProblemClickListener);
    }

    /**
     * The row layout's root must be a TextView, because the whole itemView is cast to one.
     */
    @Override
    public void onBindViewHolder(TroubleShootingListViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mProblems.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return mProblems.size();
    }

    static class TroubleShootingListViewHolder extends RecyclerView.ViewHolder {

        private TroubleShootingListViewHolder(View itemView, final OnProblemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes back when the row was removed or the data changed before
                    // layout. Such taps, and taps made while there is no listener, are dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
                        listener.onProblemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
