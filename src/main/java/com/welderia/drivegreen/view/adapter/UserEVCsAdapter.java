/*
 * Shows a list whose first two rows are the add and delete buttons and whose remaining rows are
 * EVC titles, with the current title hidden. setEVCsTitles rebuilds the raw list. setEVCTitle then
 * derives the displayed list by removing the current title and remembering its raw index, so
 * clicks on titles can be mapped back to raw indexes. Row type comes only from position: 0 and 1
 * are buttons, and every later row is a title.
 */
package com.welderia.drivegreen.view.adapter;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class UserEVCsAdapter extends RecyclerView.Adapter<UserEVCsAdapter.UserEVCsViewHolder>{

    /**
     * SOURCE retention means these constants only guide lint checks and are not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ItemViewType.EVC_TITLE, ItemViewType.ADD_EVC_BUTTON, ItemViewType.DELETE_EVC_BUTTON})
    private @interface ItemViewType{
        int EVC_TITLE = 100;
        int ADD_EVC_BUTTON = EVC_TITLE + 1;
        int DELETE_EVC_BUTTON = EVC_TITLE + 2;
    }

    public interface OnUserEvcClickListener{
        void onEvcClick(final int position);
        void onAddNewEvcClick();
        void onDeleteEvcClick();
    }

    private String mTitle;
    /**
     * Raw index of the removed current title, or -1 when nothing was removed from the displayed
     * list.
     */
    private int mIndexOfTitleInRaw = -1;

    private List<String> mEvcTitles = new ArrayList<>();
    private List<String> mEvcRawTitles = new ArrayList<>();
    @NonNull
    private OnUserEvcClickListener mOnUserEvcClickListener;

    public UserEVCsAdapter(@NonNull OnUserEvcClickListener listener){
        mOnUserEvcClickListener = listener;
    }

    /**
     * A null list is logged and ignored, keeping the previous rows. Otherwise the raw list is
     * rebuilt as add button, delete button, then evcTitles, and the current title is applied again
     * so it stays hidden.
     */
    public void setEVCsTitles(final Context context, final List<String> evcTitles){
        if(evcTitles == null){
            L.e("EVC title list can't be null");
            return;
        }
        mEvcRawTitles.clear();

        // Add New device button
        mEvcRawTitles.add(context.getString(R.string.text_btn_add_new_ev_charger));

        // Add Delete device button
        mEvcRawTitles.add(context.getString(R.string.text_btn_delete_evc_charger));

        // adding evc ids
        mEvcRawTitles.addAll(evcTitles);

        setEVCTitle(mTitle);
    }

    //method created to set device field correctly after device is deleted
    public String deleteCurrentDevice(final Context context,final List<String> evcTitles) {
        // An empty list leaves no current title, so setEVCTitle removes nothing. Otherwise the
        // first remaining EVC becomes current and is returned to the caller.
        if(evcTitles.size() == 0) {
            mTitle = "";
        }else {
            mTitle = evcTitles.get(0);
        }
        setEVCsTitles(context, evcTitles);
        return mTitle;
    }

    public void setEVCTitle(final String title){

        mTitle = title;
        mEvcTitles = new ArrayList<>(mEvcRawTitles);

        mIndexOfTitleInRaw = -1;
        // Empty titles and titles not found in the raw list hide nothing. mEvcTitles is a fresh
        // copy of the raw list, so the index found is also the raw index. With duplicates only the
        // first match is removed.
        if(!TextUtils.isEmpty(mTitle) && mEvcRawTitles.contains(mTitle)){
            mIndexOfTitleInRaw = mEvcTitles.indexOf(mTitle);
            mEvcTitles.remove(mIndexOfTitleInRaw);
        }

        notifyDataSetChanged();
    }

    @Override
    public UserEVCsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same layout. The wrapped listener converts displayed positions
        // to raw ones before forwarding them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_user_evc, parent, false);
        return new UserEVCsViewHolder(view, new OnUserEvcClickListener() {
            @Override
            public void onEvcClick(final int position) {
                final int rawPosition;
                // items after the removed current title are shifted by one in the raw list
                if(mIndexOfTitleInRaw != -1 && position >= mIndexOfTitleInRaw){
                    rawPosition = position + 1;
                }else {
                    rawPosition = position;
                }
                mOnUserEvcClickListener.onEvcClick(rawPosition);
            }
            @Override
            public void onAddNewEvcClick() {
                mOnUserEvcClickListener.onAddNewEvcClick();
            }

            @Override
            public void onDeleteEvcClick() {
                mOnUserEvcClickListener.onDeleteEvcClick();
            }
        });
    }

    @Override
    public void onBindViewHolder(UserEVCsViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mEvcTitles.get(position));
    }

    @Override
    public int getItemCount() {
        return mEvcTitles.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return ItemViewType.ADD_EVC_BUTTON;
        }else if(position == 1){
            return ItemViewType.DELETE_EVC_BUTTON;
        }else{
            return ItemViewType.EVC_TITLE;
        }
    }

    static class UserEVCsViewHolder extends RecyclerView.ViewHolder{

        private UserEVCsViewHolder(View itemView, final OnUserEvcClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the item is being removed or an adapter update
                    // is pending, so such clicks are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        if(getItemViewType() == ItemViewType.EVC_TITLE){
                            listener.onEvcClick(position);
                        }else if(getItemViewType() == ItemViewType.ADD_EVC_BUTTON){
                            listener.onAddNewEvcClick();
                        }else if(getItemViewType() == ItemViewType.DELETE_EVC_BUTTON){
                            listener.onDeleteEvcClick();
                        }

                    }
                }
            });
        }
    }
}
