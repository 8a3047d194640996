/*
 * Shows time zone names as checkable rows held in an adapter-owned list of TimeZoneItem. A row
 * click flips its box and reports the position and the box's new state to the listener; it changes
 * no model flag. The model flags change only through the two setChecked methods and are what
 * binding, getCheckedTimeZoneTitle and isAnyTimeZoneChecked read. setChecked(int, boolean) clears
 * the row remembered in mPreviousCheckedPosition before setting the new one.
 */
package com.welderia.drivegreen.view.adapter.timezone_settings;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice time zone list, shown with the language row layout. mPreviousCheckedPosition
 * tracks the last row set through setChecked(int, boolean).
 */
public class TimeZoneSettingsAdapter extends RecyclerView.Adapter<TimeZoneSettingsAdapter.TimeZoneSettingsViewHolder> {

    private OnLanguageCheckedListener mTimeZoneCheckedListener;

    private List<TimeZoneItem> mTimeZoneItemList;

    /**
     * -1 means no row has been set yet.
     */
    private int mPreviousCheckedPosition = -1;

    public TimeZoneSettingsAdapter(final OnLanguageCheckedListener timeZoneCheckedListener) {
        this.mTimeZoneCheckedListener = timeZoneCheckedListener;
        this.mTimeZoneItemList = new ArrayList<>();
    }

    /**
     * Null leaves the current rows untouched. Otherwise the items are copied into the adapter's
     * own list, and the checked row is forgotten.
     */
    public void setTimeZoneList(List<TimeZoneItem> timeZoneItemList) {
        if (timeZoneItemList == null) {
            L.e("Time zone items == null");
            return;
        }

        // Clearing first and then adding means later changes to the caller's list do not change
        // the rows, though the TimeZoneItem objects themselves are shared.
        mTimeZoneItemList.clear();
        mTimeZoneItemList.addAll(timeZoneItemList);
        // A kept index could point to an unrelated row, or past the end of a shorter list.
        mPreviousCheckedPosition = -1;

        notifyDataSetChanged();
    }

    /**
     * The position is remembered even when checked is false, so getCheckedTimeZoneTitle then
     * returns "". Example: rows 2 then 5 are checked; row 2 is cleared and redrawn, row 5 is set
     * and redrawn, and 5 is remembered.
     */
    public void setChecked(final int position, final boolean checked) {
        unCheckPreviousPosition(position);
        mTimeZoneItemList.get(position).setChecked(checked);
        notifyItemChanged(position);

        mPreviousCheckedPosition = position;
    }

    /**
     * Checks the row with this name and returns its position, or -1 when the name is empty or not
     * in the list. Every other row is unchecked.
     */
    public int setChecked(String timeZone) {
        if (TextUtils.isEmpty(timeZone)) {
            L.e("timeZone is empty. Can't set checked empty time zone");
            return -1;
        }

        int itemIndex = -1;

        for (int i = 0; i < mTimeZoneItemList.size(); i++) {
            TimeZoneItem item = mTimeZoneItemList.get(i);
            // Only the first row with the name is kept; a later row with the same name falls to
            // the else branch and is unchecked.
            if (itemIndex == -1 && timeZone.equals(item.getTimeZoneName())) {
                itemIndex = i;
            } else {
                item.setChecked(false);
            }
        }

        // When found, setChecked(int, boolean) also clears the remembered row and redraws both
        // rows; when not found, flags may have changed anywhere, so the whole list is redrawn.
        if (itemIndex != -1) {
            setChecked(itemIndex, true);
        } else {
            notifyDataSetChanged();
        }
        return itemIndex;
    }

    public String getCheckedTimeZoneTitle() {
        if (mPreviousCheckedPosition == -1) {
            return "";
        }
        TimeZoneItem item = mTimeZoneItemList.get(mPreviousCheckedPosition);

        // The remembered row may have been set with checked false.
        return item.isChecked() ? item.getTimeZoneName() : "";
    }

    public boolean isAnyTimeZoneChecked() {
        // Reads the model flags, not the boxes on screen.
        for (TimeZoneItem item : mTimeZoneItemList) {
            if (item.isChecked()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public TimeZoneSettingsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Rows reuse the language item layout, so the ids below are the language row's.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_language, parent, false);
        return new TimeZoneSettingsViewHolder(view, mTimeZoneCheckedListener);
    }

    @Override
    public void onBindViewHolder(final TimeZoneSettingsViewHolder holder, final int position) {
        holder.mTimeZoneName.setText(mTimeZoneItemList.get(position).getTimeZoneName());
        // Rebinding overwrites the box with the model flag, so a box flipped by a click without a
        // following setChecked is reset when the row is redrawn.
        holder.mCheckedBox.setChecked(mTimeZoneItemList.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mTimeZoneItemList.size();
    }

    private void unCheckPreviousPosition(final int position) {
        // For the same position the row is not cleared here; the caller's value is set and
        // notified once.
        if (mPreviousCheckedPosition != -1 && mPreviousCheckedPosition != position) {
            mTimeZoneItemList.get(mPreviousCheckedPosition).setChecked(false);
            notifyItemChanged(mPreviousCheckedPosition);
        }
    }

    static class TimeZoneSettingsViewHolder extends RecyclerView.ViewHolder {

        final TextView mTimeZoneName;

        final CheckBox mCheckedBox;

        private TimeZoneSettingsViewHolder(final View itemView, final OnLanguageCheckedListener listener) {
            super(itemView);
            mTimeZoneName = itemView.findViewById(R.id.text_view_item_language_name);
            mCheckedBox = itemView.findViewById(R.id.check_box_item_language_checked);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clicks while the row has no position, or without a listener, are ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION || listener == null) {
                        return;
                    }

                    // The box flips before the listener is told, so the value passed is the new
                    // state.
                    mCheckedBox.setChecked(!mCheckedBox.isChecked());
                    listener.onChecked(getAdapterPosition(), mCheckedBox.isChecked());
                }
            });
        }
    }

    /**
     * Named as in LanguageSettingsAdapter; reports a click on a time zone row.
     */
    public interface OnLanguageCheckedListener {
        void onChecked(final int position, final boolean isChecked);
    }
}
