/*
 * Lets the user adjust a date in the shared base dialog: the first, second and third values step
 * the day, month and year by one on each click, or on each repeat while a button is long-pressed.
 * Each step goes through changeDateValue on the base's calendar. setDateValues then writes a
 * two-digit day, a two-digit month and a four-digit year into the three text views, and the
 * description view stays hidden.
 */
package com.welderia.drivegreen.view.dialog.settings;

import android.app.Activity;

import com.welderia.drivegreen.utility.TimeFormatUtility;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class ChangeDateDialog extends BaseDateDialog {

    private String dayy = "0";
    private String monthh="0";
    private String yearr="0";

    public ChangeDateDialog(Activity activity,
                            OnDialogButtonClickListener listener, long time) {
        super(activity, listener, time);
    }

    @Override
    protected Date changeDateValue(Date dateTime,
                                   int orderOfValue, boolean isDecrease) {
        Date newDateTime = null;

        switch (orderOfValue) {
            case DateValueOrderIdentificator.VALUE_FIRST:
                newDateTime = DateUtils.addDays(dateTime, isDecrease ? -1 : 1);
                break;

            case DateValueOrderIdentificator.VALUE_SECOND:
                // Steps use Calendar arithmetic through DateUtils, so a month step from 31 January
                // 2023 lands on 28 February 2023 rather than rolling into March.
                newDateTime = DateUtils.addMonths(dateTime, isDecrease ? -1 : 1);
                break;

            case DateValueOrderIdentificator.VALUE_THIRD:
                newDateTime = DateUtils.addYears(dateTime, isDecrease ? -1 : 1);
                break;
        }

        // An order value other than the three cases leaves this null.
        return newDateTime;
    }

    @Override
    protected void setDateValues(long date) {

        mTextValueFirst
                .setText(TimeFormatUtility.getTimeStringByPattern(date, "dd"));
        mTextValueSecond
                .setText(TimeFormatUtility.getTimeStringByPattern(date, "MM"));
        mTextValueThird
                .setText(TimeFormatUtility.getTimeStringByPattern(date, "yyyy"));


    }

    /**
     * These getters return the text currently shown, which is whatever setDateValues last
     * formatted.
     */
    public  String getTesxtValueFirst(){
        return (String) mTextValueFirst.getText();
    }

    public  String getTesxtValueSecond(){
        return (String) mTextValueSecond.getText();
    }

    public  String getTesxtValueThird(){
        return (String) mTextValueThird.getText();
    }

    public String getTime(){
        return "0";
    }

    @Override
    protected boolean isShowDescription() {
        return false;
    }
}
