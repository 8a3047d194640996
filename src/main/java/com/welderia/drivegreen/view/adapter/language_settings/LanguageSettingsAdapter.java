/*
 * Shows a list of languages in a RecyclerView, where setChecked(int, boolean) clears the
 * previously recorded row before marking a new one. The adapter keeps its own list of items and
 * the index of the last row passed to that method, and the two getters read the checked code and
 * title through that index. A row tap only flips the holder's check box and reports the position
 * and new state to the listener; item state changes only when setChecked is called.
 */
package com.welderia.drivegreen.view.adapter.language_settings;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.L;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingsAdapter extends RecyclerView.Adapter<LanguageSettingsAdapter.LanguageSettingsViewHolder> {

    private OnLanguageCheckedListener mLanguageCheckedListener;

    /**
     * setLanguageList copies references into this list, so adding to or removing from the caller's
     * list later does not change the rows.
     */
    private List<LanguageItem> mLanguageItemList;

    /**
     * -1 means no row has been set yet. setLanguageList resets it.
     */
    private int mPreviousCheckedPosition = -1;

    public LanguageSettingsAdapter(final OnLanguageCheckedListener languageCheckedListener) {
        this.mLanguageCheckedListener = languageCheckedListener;
        this.mLanguageItemList = new ArrayList<>();
    }

    public void setLanguageList(List<LanguageItem> languageItemList) {
        // Null input leaves the current rows and the recorded position unchanged.
        if (languageItemList == null) {
            L.e("Language items == null");
            return;
        }

        mLanguageItemList.clear();
        mLanguageItemList.addAll(languageItemList);
        // The old index could point past the end of the new list or at a different language, so it
        // is dropped.
        mPreviousCheckedPosition = -1;

        notifyDataSetChanged();
    }

    /**
     * showAlert is stored as the row's checked state, and position must be within the list.
     * Example: with row 2 recorded, setChecked(5, true) unchecks 2, checks 5 and records 5; a
     * later setChecked(5, false) keeps 5 recorded but unchecked, so the getters then return an
     * empty string.
     */
    public void setChecked(final int position, final boolean showAlert) {
        unCheckPreviousPosition(position);
        mLanguageItemList.get(position).setChecked(showAlert);
        notifyItemChanged(position);

        mPreviousCheckedPosition = position;
    }

    /**
     * Every non-matching checked row is cleared along the way, including rows checked outside the
     * recorded index. If no code matches, every row ends up unchecked while the recorded position
     * stays, so the getters return an empty string.
     */
    public void setChecked(String languageCode) {

        if (TextUtils.isEmpty(languageCode)) {
            L.e("languageCode is empty. Can't set checked empty languageName");
            return;
        }

        int itemIndex = -1;

        for (LanguageItem item : mLanguageItemList) {
            if (languageCode.equals(item.getLanguageCode())) {
                // The loop keeps going, so when several rows share the code the last match is the
                // one checked.
                itemIndex = mLanguageItemList.indexOf(item);
            } else if (item.isChecked()) {
                item.setChecked(false);
                notifyItemChanged(mLanguageItemList.indexOf(item));
            }
        }

        if (itemIndex != -1) {
            // Going through the position overload updates the recorded index and redraws the
            // matched row.
            setChecked(itemIndex, true);
        }
    }

    public String getCheckedLanguageCode() {
        if (mPreviousCheckedPosition == -1) {
            return "";
        }
        LanguageItem item = mLanguageItemList.get(mPreviousCheckedPosition);

        // The recorded row may have been unchecked since it was recorded, so its flag is read
        // again.
        return item.isChecked() ? item.getLanguageCode() : "";
    }

    public String getCheckedLanguageTitle() {
        if (mPreviousCheckedPosition == -1) {
            return "";
        }
        LanguageItem item = mLanguageItemList.get(mPreviousCheckedPosition);

        return item.isChecked() ? item.getLanguageName() : "";
    }


    /**
     * Scans every row instead of using the recorded index, so it also sees rows that arrived
     * checked through setLanguageList while the getters still return an empty string.
     */
    public boolean isAnyLanguageChecked() {
        for (LanguageItem item : mLanguageItemList) {
            if (item.isChecked()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public LanguageSettingsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_language, parent, false);
        return new LanguageSettingsViewHolder(view, mLanguageCheckedListener);
    }

    @Override
    public void onBindViewHolder(final LanguageSettingsViewHolder holder, final int position) {
        holder.mLanguageName.setText(mLanguageItemList.get(position).getLanguageName());
        holder.mCheckedBox.setChecked(mLanguageItemList.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mLanguageItemList.size();
    }

    private void unCheckPreviousPosition(final int position) {
        // Skipped for the same row, so re-checking a row does not clear it and notify it twice.
        if (mPreviousCheckedPosition != -1 && mPreviousCheckedPosition != position) {
            mLanguageItemList.get(mPreviousCheckedPosition).setChecked(false);
            notifyItemChanged(mPreviousCheckedPosition);
        }
    }

    static class LanguageSettingsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view_item_language_name)
        TextView mLanguageName;

        @BindView(R.id.check_box_item_language_checked)
        CheckBox mCheckedBox;

        private LanguageSettingsViewHolder(final View itemView, final OnLanguageCheckedListener listener) {

            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // -1 is RecyclerView's no-position value for a holder not tied to a current
                    // row. The box flips only on screen; the item keeps its old flag until
                    // setChecked runs, so a rebind before then shows the item's state again.
                    if (getAdapterPosition() == -1 || listener == null) {
                        return;
                    }

                    mCheckedBox.setChecked(!mCheckedBox.isChecked());
                    listener.onChecked(getAdapterPosition(), mCheckedBox.isChecked());
                }
            });
        }
    }

    public interface OnLanguageCheckedListener {
        void onChecked(final int position, final boolean isChecked);
    }
}
