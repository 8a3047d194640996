/*
 * Inflates a layout holding three value fields and fills them from a Consumption holder. Each
 * value is shown as a whole-number kWh string, and clear resets all three to the no-data line.
 */
package com.welderia.drivegreen.view.widget.consumtion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.NumberUtils;

/**
 * Shows daily, monthly and yearly averages as kWh text. The text views are looked up in
 * onFinishInflate, or in the context-only constructor.
 */
public class AverageConsumptionView extends FrameLayout {

    private TextView mDailyTextView;
    private TextView mMonthlyTextView;
    private TextView mYearlyTextView;

    /**
     * A view built in code is not inflated from XML, so onFinishInflate does not run for it and
     * the lookup has to happen here.
     */
    public AverageConsumptionView(Context context) {
        super(context);
        inflate(context, R.layout.view_average_power_consumption, this);
        initViews();
    }

    /**
     * The XML constructors leave the text view fields null until onFinishInflate has run.
     */
    public AverageConsumptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_average_power_consumption, this);
    }

    public AverageConsumptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_average_power_consumption, this);
    }

    /**
     * Value holder fixed at construction; its getters are package-private, so it is read only
     * within this package.
     */
    public static class Consumption {

        private float mDaily;
        private float mMonthly;
        private float mYearly;

        public Consumption(float daily, float monthly, float yearly) {
            mDaily = daily;
            mMonthly = monthly;
            mYearly = yearly;
        }

        float getDaily() {
            return mDaily;
        }

        float getMonthly() {
            return mMonthly;
        }

        float getYearly() {
            return mYearly;
        }

    }

    /**
     * Each float goes through NumberUtils.formatWithoutDecimalSeparator and is then placed into
     * the kWh format string; a null consumption throws a NullPointerException on the first getter.
     */
    public void setConsumption(Consumption consumption) {
        mDailyTextView.setText(getContext().getString(R.string.text_formatted_kWh, NumberUtils.formatWithoutDecimalSeparator(consumption.getDaily())));
        mMonthlyTextView.setText(getContext().getString(R.string.text_formatted_kWh, NumberUtils.formatWithoutDecimalSeparator(consumption.getMonthly())));
        mYearlyTextView.setText(getContext().getString(R.string.text_formatted_kWh, NumberUtils.formatWithoutDecimalSeparator(consumption.getYearly())));
    }

    public void clear() {
        mDailyTextView.setText(getContext().getString(R.string.text_line_no_data));
        mMonthlyTextView.setText(getContext().getString(R.string.text_line_no_data));
        mYearlyTextView.setText(getContext().getString(R.string.text_line_no_data));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // For views inflated from XML the text views are looked up here, so setConsumption and
        // clear depend on this having run.
        initViews();
    }

    /**
     * findViewById searches the children inflated from the layout, so each id must exist there or
     * the field stays null.
     */
    private void initViews() {
        mDailyTextView = findViewById(R.id.txt_history_average_daily_value);
        mMonthlyTextView = findViewById(R.id.txt_history_average_monthly_value);
        mYearlyTextView = findViewById(R.id.txt_history_average_yearly_value);
    }
}
