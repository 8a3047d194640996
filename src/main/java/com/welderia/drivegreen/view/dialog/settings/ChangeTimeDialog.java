/*
 * Reuses the date dialog to pick a time zone instead of a date. Only the first value's buttons
 * change anything: they step an index through the list from TimeZoneUtils.getTimZones, and the
 * view shows that zone's GMT text, with its cities as the description. The constructor stores the
 * given time minus the matching zone's raw offset. Each step then sets the calendar to that stored
 * time plus the newly selected zone's offset. The base gets a null listener, so OK reports only
 * through onOkBtnClicked, passing the calendar time, the zone and its offset.
 */
package com.welderia.drivegreen.view.dialog.settings;

import android.app.Activity;
import android.util.TypedValue;

import com.welderia.drivegreen.utility.TimeZoneUtils;

import java.util.Date;
import java.util.List;

public class ChangeTimeDialog extends BaseDateDialog {
    private static final float FIRST_VALUE_TEXT_SIZE = 13;
    private int mSelectedTimeZoneIndex = -1;

    private long mCurrentDateMillis = 0;

    private List<TimeZoneUtils.FormattedTimeZone> mTimeZones;

    private OnTimeChangeListener mOnTimeChangeListener;

    public ChangeTimeDialog(Activity activity, OnTimeChangeListener onTimeChangeListener,
                            long time, long mContextTimeZoneOffset) {
        // The base constructor already calls setDateValues before mTimeZones is assigned, which is
        // why initDataForDialog checks for null and the explicit call at the end is needed.
        super(activity, null, time);
        mOnTimeChangeListener = onTimeChangeListener;
        mTimeZones = TimeZoneUtils.getTimZones(activity);
        mCurrentDateMillis = time;

        // Picks the first zone in list order whose raw offset equals the given one; if none
        // matches, the index stays -1.
        for (TimeZoneUtils.FormattedTimeZone tz : mTimeZones) {
            if (tz.mRawOffset == mContextTimeZoneOffset) {
                mSelectedTimeZoneIndex = mTimeZones.indexOf(tz);
                break;
            }
        }
        // Both branches subtract the signed offset. +2 h (7,200,000 ms) gives time - 7,200,000
        // and -2 h gives time + 7,200,000.
        if (mTimeZones.get(mSelectedTimeZoneIndex).mRawOffset >= 0) {
            mCurrentDateMillis = time - (mTimeZones.get(mSelectedTimeZoneIndex).mRawOffset);
        } else {
            mCurrentDateMillis = time - (mTimeZones.get(mSelectedTimeZoneIndex).mRawOffset);
        }
        mTextValueFirst.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FIRST_VALUE_TEXT_SIZE);

        // Display the selected time zone on start up
        initDataForDialog(mCalendar.getTimeInMillis());
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        mOnTimeChangeListener = onTimeChangeListener;
    }

    @Override
    protected Date changeDateValue(Date dateTime, int orderOfValue, boolean isDecrease) {
        if (orderOfValue == DateValueOrderIdentificator.VALUE_FIRST) {
            if (isDecrease) {
                // Stepping stops at either end of the list instead of wrapping, and second or
                // third value steps return the date unchanged.
                if (mSelectedTimeZoneIndex > 0) {
                    mSelectedTimeZoneIndex--;
                }
            } else {
                if (mSelectedTimeZoneIndex < (mTimeZones.size() - 1)) {
                    mSelectedTimeZoneIndex++;
                }
            }
            // The offset is added to the stored time, not to the incoming date. For example, a
            // stored 1,000,000,000 ms and a +1 h zone give 1,003,600,000 ms, which the base then
            // writes back into the calendar.
            dateTime.setTime(mCurrentDateMillis
                    + mTimeZones.get(mSelectedTimeZoneIndex).mRawOffset);

        }
        return dateTime;
    }

    @Override
    protected void setDateValues(long date) {
        // The given time is ignored; the views show whichever zone the current index selects.
        initDataForDialog(date);
    }

    @Override
    protected void onOkBtnClicked() {
        if (mOnTimeChangeListener != null) {
            mOnTimeChangeListener.onTimeChanged(mCalendar.getTimeInMillis(),
                    mTimeZones.get(mSelectedTimeZoneIndex),
                    mTimeZones.get(mSelectedTimeZoneIndex).mRawOffset);
        }
    }

    @Override
    protected boolean isShowDescription() {
        return true;
    }

    /**
     * Initializes dialog data at the first time of creation and every time
     * changing the time value in dialog
     */
    private void initDataForDialog(long dateInMillis) {
        if (mTimeZones != null && mSelectedTimeZoneIndex >= 0
                && mSelectedTimeZoneIndex < mTimeZones.size()
                && mSelectedTimeZoneIndex != -1) {

            mTextValueFirst.setText(mTimeZones.get(mSelectedTimeZoneIndex).mGmtText);
            mTextDescription.setText(mTimeZones.get(mSelectedTimeZoneIndex).mCitiesText);

        }
    }

    public interface OnTimeChangeListener {
        void onTimeChanged(long updateTime,
                           TimeZoneUtils.FormattedTimeZone timeZone,
                           long newTimeZoneOffset);
    }
}
