// Stand-in for MPAndroidChart's BarDataSet (library not served here): the bars' values, their colours
// and how a highlighted bar is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private List<BarEntry> mValues;
    private int[] mColors = {Color.rgb(140, 234, 255)};
    private int mHighLightColor = Color.BLACK;
    private int mHighLightAlpha = 120;
    private boolean mDrawValues = true;
    private boolean mDrawIcons = true;

    /**
     * The label names the set in a legend, which this stand-in does not draw.
     */
    public BarDataSet(List<BarEntry> values, String label) {
        mValues = values;
    }

    /**
     * BarData.notifyDataChanged must follow, so that the data's ranges take in the new values.
     */
    public void setValues(List<BarEntry> values) {
        mValues = values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /**
     * Bars take these colours in turn.
     */
    public void setColors(int... colors) {
        mColors = colors;
    }

    @Override
    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return mHighLightColor;
    }

    /**
     * 0 to 255: how strongly the highlight colour covers a highlighted bar.
     */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /**
     * Entries here carry no icons; kept as a setting.
     */
    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }
}
