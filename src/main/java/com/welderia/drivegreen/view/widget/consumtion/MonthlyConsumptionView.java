/*
 * Inflates a layout showing one month's charging summary: a heading, a session count, a total
 * charge time and a total energy. setConsumption fills these from a Consumption holder, using a
 * bold-title spanned text for each of the three figures. clear restores the generic heading and
 * puts the no-data line in the other three fields. Text views are looked up in the context-only
 * constructor or in onFinishInflate, and both methods need that lookup to have run.
 */
package com.welderia.drivegreen.view.widget.consumtion;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.NumberUtils;
import com.welderia.drivegreen.utility.TimeFormatUtility;

public class MonthlyConsumptionView extends FrameLayout {

    private TextView mMonthTitle;
    private TextView mSessionsCountTextView;
    private TextView mTotalChargeTimeTextView;
    private TextView mTotalKwTextView;

    /**
     * Built in code, so onFinishInflate does not run for this view and the text views are looked
     * up right away.
     */
    public MonthlyConsumptionView(Context context) {
        super(context);
        inflate(context, R.layout.view_monthly_power_consumption, this);
        initViews();
    }

    /**
     * The XML constructors leave the fields null until onFinishInflate has run.
     */
    public MonthlyConsumptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_monthly_power_consumption, this);
    }

    public MonthlyConsumptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_monthly_power_consumption, this);
    }

    /**
     * Value holder fixed at construction; its package-private getters are read only by
     * setConsumption in this package.
     */
    public static class Consumption {

        private String mMonthTitle;
        private int mSessionsCount;
        private long mTotalChargeTime;
        private float mTotalKw;

        public Consumption(String monthTitle, int sessionsCount, long totalChargeTime, float totalKw) {
            mMonthTitle = monthTitle;
            mSessionsCount = sessionsCount;
            mTotalChargeTime = totalChargeTime;
            mTotalKw = totalKw;
        }

        String getMonthTitle() {
            return mMonthTitle;
        }

        int getSessionsCount() {
            return mSessionsCount;
        }

        long getTotalChargeTime() {
            return mTotalChargeTime;
        }

        float getTotalKw() {
            return mTotalKw;
        }
    }

    public void setConsumption(Consumption consumption) {
        // TextUtils.isEmpty is true for both null and "", and either case falls back to the
        // heading without a month name.
        if(TextUtils.isEmpty(consumption.getMonthTitle())) {
            mMonthTitle.setText(getContext().getString(R.string.text_title_monthly_power_consumption));
        } else {
            mMonthTitle.setText(getContext().getString(R.string.text_title_formatted_monthly_power_consumption, consumption.getMonthTitle()));
        }
        // The fully qualified name is needed because android.text.TextUtils is already imported
        // under the same simple name.
        mSessionsCountTextView.setText(com.welderia.drivegreen.utility.TextUtils.getSpannedText(getContext(), R.string.text_bold_title_number_of_session, String.valueOf(consumption.getSessionsCount())));
        mTotalChargeTimeTextView.setText(com.welderia.drivegreen.utility.TextUtils.getSpannedText(getContext(), R.string.text_bold_title_total_charge_time, TimeFormatUtility.getTimeInHoursAndMinutes(getContext(), consumption.getTotalChargeTime(), false, false)));
        // The energy total is shown as a whole number through formatWithoutDecimalSeparator, the
        // same helper the average view uses.
        mTotalKwTextView.setText(com.welderia.drivegreen.utility.TextUtils.getSpannedText(getContext(), R.string.text_bold_title_total_kW, NumberUtils.formatWithoutDecimalSeparator(consumption.getTotalKw())));
    }

    public void clear() {
        mMonthTitle.setText(getContext().getString(R.string.text_title_monthly_power_consumption));
        // getSpannedText is called here with no format argument, just the no-data string.
        mSessionsCountTextView.setText(com.welderia.drivegreen.utility.TextUtils.getSpannedText(getContext(), R.string.text_line_no_data));
        mTotalChargeTimeTextView.setText(com.welderia.drivegreen.utility.TextUtils.getSpannedText(getContext(), R.string.text_line_no_data));
        mTotalKwTextView.setText(com.welderia.drivegreen.utility.TextUtils.getSpannedText(getContext(), R.string.text_line_no_data));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // For views inflated from XML the text views are looked up here, so setConsumption and
        // clear depend on this having run.
        initViews();
    }

    /**
     * Each id must exist in the inflated layout, or the field stays null and later setText calls
     * throw.
     */
    private void initViews() {
        mMonthTitle = findViewById(R.id.txt_history_monthly_power_consumption);
        mSessionsCountTextView = findViewById(R.id.txt_history_monthly_session_count);
        mTotalChargeTimeTextView = findViewById(R.id.txt_history_monthly_total_time);
        mTotalKwTextView = findViewById(R.id.txt_history_monthly_total_energy);
    }
}
