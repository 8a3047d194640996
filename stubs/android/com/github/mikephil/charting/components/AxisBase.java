// Stand-in for MPAndroidChart's AxisBase (library not served here): the settings an axis's labels and
// grid lines are drawn from.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private static final IAxisValueFormatter DEFAULT_FORMATTER = (value, axis) ->
            value == (long) value ? Long.toString((long) value) : Float.toString(value);

    private IAxisValueFormatter mValueFormatter;
    private boolean mDrawGridLines = true;
    private float mGranularity;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mAxisMinCustom;
    private float mAxisMinimum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * Without a formatter set, whole values show without decimals.
     */
    public IAxisValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : DEFAULT_FORMATTER;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /**
     * The smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /**
     * About this many labels at round values, or exactly this many evenly spread when force is set.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setAxisMinimum(float min) {
        mAxisMinCustom = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mAxisMinCustom;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
