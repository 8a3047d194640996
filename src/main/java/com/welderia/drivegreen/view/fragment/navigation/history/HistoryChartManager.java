/*
 * Configures an MPAndroidChart bar chart for the monthly history and feeds it bar entries.
 * initView must run first: it clears the chart, wires the selection listener, turns off zoom,
 * drag, legend and description, and sets up both axes. setData either builds the chart's single
 * data set the first time or replaces that set's values in place, so the styling set at creation
 * carries over to later updates. X-axis labels are computed at draw time from the Integer stored
 * in each entry's data, which is read as a month number.
 */
package com.welderia.drivegreen.view.fragment.navigation.history;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.TimeFormatUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages history bar chart
 */
class HistoryChartManager {

    /**
     * Full opacity on the 0–255 alpha scale, for the highlight drawn over a selected bar.
     */
    private static final int ALPHA_HIGHLIGHT = 255;
    /**
     * Percent of the axis range left empty above the tallest bar; with a minimum of 0 and a
     * maximum of 100, the axis reaches about 115.
     */
    private static final float PERCENT_SPACE_TOP_Y = 15.0f;
    private static final float SIZE_TEXT_VALUES = 10.f;
    /**
     * Target label count for both axes; it is passed with force set to false, so the chart may
     * choose a different, rounder step.
     */
    private static final int LEGENDS_LABEL_COUNT = 6;
    private static final int MAX_VISIBLE_VALUE_COUNT = 6;
    private static final float PADDING_CHART_BOTTOM = 8;
    private BarChart mChart;

    HistoryChartManager(BarChart barChart) {
        mChart = barChart;
    }

    /**
     * Initializes chart
     */
    void initView(OnChartValueSelectedListener valueSelectedListener) {
        // Removes any data left from an earlier setup, so the next setData call takes the create
        // branch and builds a freshly styled data set.
        mChart.clear();
        // Register listener
        mChart.setOnChartValueSelectedListener(valueSelectedListener);

        mChart.setNoDataTextColor(mChart.getResources().getColor(R.color.color_history_f_chart));

        mChart.setDrawBarShadow(false);

        mChart.setDrawValueAboveBar(true);

        mChart.setPinchZoom(false);

        // disable dragging
        mChart.setDragEnabled(false);
        // disable scaling
        mChart.setScaleEnabled(false);

        // Keeps the chart out of nested scrolling with its parent, matching the disabled zoom and
        // drag gestures around it.
        mChart.setNestedScrollingEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);

        // disable description text
        mChart.getDescription().setEnabled(false);
        // disable legends
        mChart.getLegend().setEnabled(false);

        mChart.setDrawGridBackground(false);

        // add some padding below the chart
        mChart.setExtraOffsets(0, 0, 0, PADDING_CHART_BOTTOM);

        // limit the number of visible values
        mChart.setMaxVisibleValueCount(MAX_VISIBLE_VALUE_COUNT);
        initChartXAxis();
        initChartYAxis();
    }

    private void initChartYAxis() {
        YAxis yl = mChart.getAxisLeft();
        yl.setLabelCount(LEGENDS_LABEL_COUNT, false);
        // Plain float text such as "12.5"; setData replaces this with a one-decimal format, but
        // only when it updates data that already exists.
        yl.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf(value);
            }
        });
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setSpaceTop(PERCENT_SPACE_TOP_Y);
        // Pins the bottom of the axis at zero so bars start from the baseline even when every
        // value is large.
        yl.setAxisMinimum(0f);
        yl.setDrawTopYLabelEntry(true);

        // Despite the variable name, this is the right axis; it is switched off, so only the left
        // axis shows labels.
        YAxis leftAxis = mChart.getAxisRight();

        leftAxis.setDrawGridLines(true);
        // disable right axis
        leftAxis.setEnabled(false);
    }

    private void initChartXAxis() {
        XAxis x = mChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setGranularity(1f); // only intervals of 1
        x.setLabelCount(LEGENDS_LABEL_COUNT, false);
        x.setTextSize(SIZE_TEXT_VALUES);
        // Labels are resolved at draw time. The axis value is cast to an int and used as a list
        // index into data set 0, which lines up with an entry's x only when entries sit at x = 0,
        // 1, 2 and so on. For example, value 2.0 reads the third entry, and if its data is 3, the
        // short name of month 3 in the app's language is shown. An entry without data gets an
        // empty label.
        x.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                BarDataSet set = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                BarEntry entryForIndex = set.getEntryForIndex((int) value);
                return entryForIndex.getData() != null ?
                        TimeFormatUtility.getShortMonthNameFromNumber(mChart.getContext(), (Integer) entryForIndex.getData(),
                                LocaleHelper.getLanguage(mChart.getContext())) : "";
            }
        });
    }

    /**
     * Sets data to chart
     */
    void setData(List<BarEntry> values) {
        // Clears any current selection first, so no highlight from the old values remains on the
        // new bars.
        mChart.highlightValues(null);

        // Reuse path: the chart already holds data, so only the values and formatting of the first
        // set are replaced, and the bar colors set at creation are kept.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mChart.getData().getDataSetByIndex(0);

            set.setHighLightAlpha(ALPHA_HIGHLIGHT);
            set.setHighLightColor(mChart.getResources().getColor(R.color.colorAccent));
            set.setValues(values);

            set.setDrawIcons(false);
            set.setDrawValues(false);

            // One-decimal labels in the default locale, so 12.345 becomes "12.3". This is applied
            // only on this update path, so the first load keeps the plain formatter from
            // initChartYAxis.
            mChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return String.format("%.1f", value);
                }
            });

            // Both notifications are needed: the data recomputes its min and max from the new
            // values, and the chart then recalculates its axes and offsets from them.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // First load; the set's label comes from the empty_string resource and is never shown
            // because the legend is disabled.
            BarDataSet set1 = new BarDataSet(values, mChart.getContext().getString(R.string.empty_string));

            set1.setHighLightAlpha(ALPHA_HIGHLIGHT);
            set1.setHighLightColor(mChart.getResources().getColor(R.color.colorAccent));
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColors(new int[]{mChart.getResources().getColor(R.color.color_history_f_chart)});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(SIZE_TEXT_VALUES);
            // Each bar fills 0.9 of its 1-unit x slot, leaving a 0.1 gap between neighboring bars.
            data.setBarWidth(0.9f);

            mChart.setData(data);
        }
        // Redraws in both branches, so the new values or the new data set become visible.
        mChart.invalidate();
    }
}
