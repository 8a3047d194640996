// Stand-in for MPAndroidChart's IBarDataSet (library not served here): what the BarChart stand-in reads
// from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /**
     * The colour of the bar at this index.
     */
    int getColor(int index);

    int getHighLightColor();

    int getHighLightAlpha();

    boolean isDrawValuesEnabled();
}
