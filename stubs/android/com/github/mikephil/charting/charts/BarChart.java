// Stand-in for MPAndroidChart's BarChart (library not served here): a View that draws the bars of its
// BarData scaled to the largest value, with grid lines and the labels its axes' formatters give, and
// tells its OnChartValueSelectedListener which bar a tap lands on. Zoom and drag settings are kept
// only, as this chart always shows all its values; the description and legend are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";
    private static final float NO_DATA_TEXT_SIZE_DP = 12f;
    private static final float LABEL_GAP_DP = 4f;
    private static final int TEXT_COLOR = Color.BLACK;
    private static final int GRID_COLOR = Color.rgb(160, 160, 160);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int BAR_SHADOW_COLOR = Color.rgb(215, 215, 215);

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where the bars go, from the last layoutContent.
     */
    private final RectF mContent = new RectF();
    /**
     * Left, top, right, bottom, in dp.
     */
    private final float[] mExtraOffsets = new float[4];

    private BarData mData;
    /**
     * Null when nothing is highlighted.
     */
    private Highlight[] mHighlights;
    private OnChartValueSelectedListener mListener;
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground;
    private int mMaxVisibleValueCount = 100;
    private boolean mPinchZoom;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    /**
     * The ranges shown, from notifyDataSetChanged.
     */
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private AxisLabels mXLabels;
    private AxisLabels mLeftLabels;
    private AxisLabels mRightLabels;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        mHighlights = null;
        notifyDataSetChanged();
        invalidate();
    }

    /**
     * Drops the data and the highlight.
     */
    public void clear() {
        mData = null;
        mHighlights = null;
        invalidate();
    }

    /**
     * Highlights these values without telling the listener; null or none clears the highlight.
     */
    public void highlightValues(Highlight[] highs) {
        mHighlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /**
     * Takes the shown ranges from the data, which must have recomputed its own
     * (BarData.notifyDataChanged). Both value axes share the left axis's range.
     */
    public void notifyDataSetChanged() {
        if (!hasValues()) {
            return;
        }
        float halfBar = mData.getBarWidth() / 2f;
        mXMin = mData.getXMin() - halfBar;
        mXMax = mData.getXMax() + halfBar;
        // Without a custom minimum, the axis starts at zero or at the data's lowest value, with no
        // room below. The library's YAxis instead subtracts its bottom space, a percent of the
        // range, from the data minimum.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float top = Math.max(mData.getYMax(), mYMin);
        // A custom maximum on the left axis is never consulted here; only the top space is added.
        // With yMin 0, data max 40 and top space 10, the top is 40 + 40 * 10 / 100 = 44. The
        // library takes a custom maximum as it stands.
        mYMax = top + (top - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        // A flat range gets one unit added on top only, where the library widens an empty range by
        // one on both sides.
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /**
     * Draws a grey column behind each bar, the height of the chart.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * Values, where drawn, go above the bar's top rather than just inside it.
     */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Values are drawn at the bars only while the chart holds fewer entries than this.
     */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    /**
     * Room in dp around the chart, inside its padding.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        if (!hasValues()) {
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(NO_DATA_TEXT_SIZE_DP * dp);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        layoutContent();
        float gap = LABEL_GAP_DP * dp;
        if (mDrawGridBackground) {
            mPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(mContent, mPaint);
        }
        drawGridLines(canvas, dp);
        drawBars(canvas, dp, gap);
        drawYLabels(canvas, mAxisLeft, mLeftLabels, true, gap, dp);
        drawYLabels(canvas, mAxisRight, mRightLabels, false, gap, dp);
        if (mXAxis.isEnabled()) {
            mPaint.setColor(TEXT_COLOR);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(mXAxis.getTextSize() * dp);
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                    ? mContent.top - gap : mContent.bottom + gap + mPaint.getTextSize();
            for (int i = 0; i < mXLabels.mValues.length; i++) {
                canvas.drawText(mXLabels.mTexts[i], toPixelX(mXLabels.mValues[i]), y, mPaint);
            }
        }
    }

    /**
     * A tap on a bar's column highlights that bar and reports it; a tap beside the bars or on the
     * highlighted bar clears the highlight and reports that nothing is selected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasValues()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            select(event.getX(), event.getY());
        }
        return true;
    }

    private void select(float px, float py) {
        layoutContent();
        BarEntry entry = null;
        Highlight highlight = null;
        if (mContent.contains(px, py)) {
            float x = mXMin + (px - mContent.left) / mContent.width() * (mXMax - mXMin);
            float halfBar = mData.getBarWidth() / 2f;
            for (int i = 0; i < mData.getDataSetCount() && entry == null; i++) {
                IBarDataSet set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount() && entry == null; j++) {
                    if (Math.abs(set.getEntryForIndex(j).getX() - x) <= halfBar) {
                        entry = set.getEntryForIndex(j);
                        highlight = new Highlight(entry.getX(), entry.getY(), i);
                    }
                }
            }
        }
        if (entry == null || isHighlighted(highlight.getDataSetIndex(), highlight.getX())) {
            mHighlights = null;
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            mHighlights = new Highlight[]{highlight};
            if (mListener != null) {
                mListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    private boolean hasValues() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private boolean isHighlighted(int dataSetIndex, float x) {
        if (mHighlights != null) {
            for (Highlight highlight : mHighlights) {
                if (highlight.getDataSetIndex() == dataSetIndex && highlight.getX() == x) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works out the labels, then the content area: the view less its padding, the extra offsets and
     * the room the labels take.
     */
    private void layoutContent() {
        float dp = getResources().getDisplayMetrics().density;
        float gap = LABEL_GAP_DP * dp;
        mXLabels = new AxisLabels(mXAxis, labelValues(mXAxis, mXMin, mXMax));
        mLeftLabels = new AxisLabels(mAxisLeft, yLabelValues(mAxisLeft));
        mRightLabels = new AxisLabels(mAxisRight, yLabelValues(mAxisRight));
        mContent.set(getPaddingLeft() + mExtraOffsets[0] * dp, getPaddingTop() + mExtraOffsets[1] * dp,
                getWidth() - getPaddingRight() - mExtraOffsets[2] * dp,
                getHeight() - getPaddingBottom() - mExtraOffsets[3] * dp);
        mContent.left += outsideLabelsWidth(mAxisLeft, mLeftLabels, gap, dp);
        mContent.right -= outsideLabelsWidth(mAxisRight, mRightLabels, gap, dp);
        // Half a line on top keeps the highest value label inside the view.
        mContent.top += Math.max(mAxisLeft.getTextSize(), mAxisRight.getTextSize()) * dp / 2f;
        if (mXAxis.isEnabled()) {
            float labelHeight = mXAxis.getTextSize() * dp + gap;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                mContent.top += labelHeight;
            } else {
                mContent.bottom -= labelHeight;
            }
        }
    }

    private float outsideLabelsWidth(YAxis axis, AxisLabels labels, float gap, float dp) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mPaint.setTextSize(axis.getTextSize() * dp);
        float width = 0f;
        for (String text : labels.mTexts) {
            width = Math.max(width, mPaint.measureText(text));
        }
        return width + gap;
    }

    private float[] yLabelValues(YAxis axis) {
        float[] values = labelValues(axis, mYMin, mYMax);
        if (!axis.isDrawTopYLabelEntryEnabled() && values.length > 0) {
            float[] withoutTop = new float[values.length - 1];
            System.arraycopy(values, 0, withoutTop, 0, withoutTop.length);
            return withoutTop;
        }
        return values;
    }

    /**
     * Label positions between min and max: exactly labelCount evenly spread when forced, else the
     * multiples of a round step (1, 2 or 5 times a power of ten, at least the granularity) that
     * gives about labelCount labels. None for a disabled axis.
     */
    private static float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (!axis.isEnabled() || count < 1) {
            return new float[0];
        }
        float[] values;
        if (axis.isForceLabelsEnabled()) {
            values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = count == 1 ? min : min + i * (max - min) / (count - 1);
            }
            return values;
        }
        double step = Math.max((max - min) / count, axis.getGranularity());
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double digit = step / magnitude;
        // Steps snap to 1, 2, 5 or 10 times the magnitude. The library keeps the rounded raw step,
        // so a step of 3 or 4 times can occur, and jumps to 10 times only when the leading digit
        // is above 5. Example with range 0 to 44 and 6 labels: step 7.33, magnitude 1, so the step
        // becomes 10 and the labels are 0, 10, 20, 30, 40.
        step = (digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude;
        long first = (long) Math.ceil(min / step);
        long last = (long) Math.floor(max / step);
        values = new float[(int) Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) ((first + i) * step);
        }
        return values;
    }

    private void drawGridLines(Canvas canvas, float dp) {
        // A fixed grey and a 1 dp line serve every axis; the library takes each axis's own grid
        // color and grid line width.
        mPaint.setColor(GRID_COLOR);
        mPaint.setStrokeWidth(dp);
        if (mXAxis.isDrawGridLinesEnabled()) {
            for (float value : mXLabels.mValues) {
                canvas.drawLine(toPixelX(value), mContent.top, toPixelX(value), mContent.bottom, mPaint);
            }
        }
        for (AxisLabels labels : new AxisLabels[]{mLeftLabels, mRightLabels}) {
            if (labels.mAxis.isDrawGridLinesEnabled()) {
                for (float value : labels.mValues) {
                    canvas.drawLine(mContent.left, toPixelY(value), mContent.right, toPixelY(value), mPaint);
                }
            }
        }
    }

    private void drawBars(Canvas canvas, float dp, float gap) {
        float base = Math.max(mYMin, Math.min(0f, mYMax));
        float halfBar = mData.getBarWidth() / 2f;
        boolean valuesShown = mData.getEntryCount() < mMaxVisibleValueCount;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float left = toPixelX(entry.getX() - halfBar);
                float right = toPixelX(entry.getX() + halfBar);
                float top = toPixelY(Math.max(entry.getY(), base));
                float bottom = toPixelY(Math.min(entry.getY(), base));
                if (mDrawBarShadow) {
                    // The shadow color is fixed here, where the library uses the data set's bar
                    // shadow color.
                    mPaint.setColor(BAR_SHADOW_COLOR);
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, top, right, bottom, mPaint);
                if (isHighlighted(i, entry.getX())) {
                    mPaint.setColor(set.getHighLightColor());
                    mPaint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
                if (valuesShown && set.isDrawValuesEnabled()) {
                    // Values are always black here, not the data set's value text color.
                    mPaint.setColor(TEXT_COLOR);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setTextSize(mData.getValueTextSize() * dp);
                    float y = mDrawValueAboveBar ? top - gap : top + gap + mPaint.getTextSize();
                    // The raw float is printed, e.g. "12.0", where the library formats it with the
                    // data set's value formatter.
                    canvas.drawText(String.valueOf(entry.getY()), (left + right) / 2f, y, mPaint);
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, AxisLabels labels, boolean left, float gap, float dp) {
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        // Labels are always black here, not the axis's text color as in the library.
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextSize(axis.getTextSize() * dp);
        // Outside labels end at the content's edge, inside ones start there.
        mPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left == outside ? (left ? mContent.left - gap : mContent.right - gap)
                : (left ? mContent.left + gap : mContent.right + gap);
        for (int i = 0; i < labels.mValues.length; i++) {
            canvas.drawText(labels.mTexts[i], x, toPixelY(labels.mValues[i]) + mPaint.getTextSize() / 3f, mPaint);
        }
    }

    private float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /**
     * An axis's label positions and their texts from its formatter.
     */
    private static final class AxisLabels {

        final AxisBase mAxis;
        final float[] mValues;
        final String[] mTexts;

        AxisLabels(AxisBase axis, float[] values) {
            mAxis = axis;
            mValues = values;
            mTexts = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                mTexts[i] = axis.getValueFormatter().getFormattedValue(values[i], axis);
            }
        }
    }
}
