/*
 * Draws a circular countdown: a full rim circle, a progress arc that starts at the top, a filled
 * thumb at the arc's end, the centred timer text, and a label split into one word per line below
 * it. Style comes from XML attributes read in the constructor. onSizeChanged computes the circle
 * bounds before configuring the paints, because the timer text size depends on those bounds.
 * Callers set the total with setTotalTimerTime, then pass the remaining milliseconds to
 * setTimeUntilFinished, which turns elapsed seconds into a sweep angle. mTimerText is static, so
 * every TimerView instance shares and draws the same text.
 */
package com.welderia.drivegreen.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.utility.TimeFormatUtility;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class TimerView extends View {

    /**
     * Static field, so writing it through setText or setTextInMinutes on one view changes what
     * every TimerView draws on its next redraw.
     */
    public static String mTimerText = "00:00";
    private int mBarWidth = 10;
    private int mRimWidth = 10;
    private int mTextSize = 30;
    /**
     * Thumb diameter in pixels; setupBounds insets the circle by half of it on each side so the
     * thumb fits inside the padded area.
     */
    private int mThumbSize = 0;

    private int mBarColor = 0xAA000000;
    private int mRimColor = 0xAADDDDDD;
    private int mTextColor = 0xFF000000;
    private Paint mBarPaint = new Paint();
    private Paint mRimPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mLabelTextPaint = new Paint();
    private Paint mThumbPaint = new Paint();
    private RectF mCircleBounds = new RectF();

    /**
     * Sweep angle in degrees for the bar arc, and also the angle past the top at which the thumb
     * is drawn.
     */
    private float mProgress = 0;
    /**
     * Stays zero until setTotalTimerTime runs; the mapping method then replaces zero with 1 before
     * dividing.
     */
    private long mTotalTimerTimeInSeconds;


    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context.obtainStyledAttributes(attrs, R.styleable.TimerView));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        int finalWidth = width - getPaddingLeft() - getPaddingRight();
        int finalHeight = height - getPaddingTop() - getPaddingBottom();

        int widthWithoutPadding = finalWidth;
        int heightWithoutPadding = finalHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Mode 0 is MeasureSpec.UNSPECIFIED; in that case the larger side is used for both
        // dimensions, otherwise the smaller one, so the content area is always square. For
        // example, 300x200 content under fixed specs becomes 200x200.
        if(heightMode == 0 || widthMode == 0) {
            finalWidth = Math.max(widthWithoutPadding, heightWithoutPadding);
            finalHeight = finalWidth;
        } else { //both are fixed
            int min = Math.min(widthWithoutPadding, heightWithoutPadding);
            finalWidth = min;
            finalHeight = min;
        }

        setMeasuredDimension(finalWidth + getPaddingLeft() + getPaddingRight(), finalHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupBounds();
        setupPaints();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Start 360 with sweep 360 draws the whole rim circle.
        canvas.drawArc(mCircleBounds, 360, 360, false, mRimPaint);
        // Android measures angles clockwise from three o'clock, so 270 is the top and the bar
        // grows clockwise from there.
        canvas.drawArc(mCircleBounds, 270, mProgress, false, mBarPaint);
        final float x = mCircleBounds.centerX();
        final float y = mCircleBounds.centerY();
        // hyp is the circle's radius; at progress 90 the angle is 360, so the thumb sits at (x +
        // hyp, y), the rightmost point.
        final float hyp = mCircleBounds.right - x;
        float xPos = x + (float) Math.cos(Math.toRadians(270 + mProgress)) * hyp;
        float yPos = y + hyp * (float) Math.sin(Math.toRadians(270 + mProgress));
        canvas.drawCircle(xPos, yPos, mThumbSize / 2.f, mThumbPaint);
        // Ascent is negative, so descent minus ascent is the full line height; adding
        // halfTextHeight minus descent to the centre puts the glyph box's middle on it. The timer
        // text is then raised by a twelfth of the view height.
        float halfTextHeight = (mTextPaint.descent() - mTextPaint.ascent()) / 2;
        float verticalTextOffset = halfTextHeight - mTextPaint.descent();

        float horizontalTextOffset = mTextPaint.measureText(mTimerText) / 2;

        canvas.drawText(mTimerText, getWidth() / 2 - horizontalTextOffset, getHeight() / 2 + verticalTextOffset - getHeight() / 12, mTextPaint);

        // The label is split on spaces; the first word goes just below the timer text, and each
        // later word moves down by half a label height plus the small margin.
        String[] bottomText = getResources().getString(R.string.text_remaining_time).split(" ");
        float halfLabelTextHeight = (mLabelTextPaint.descent() - mLabelTextPaint.ascent()) / 2;
        float labelVerticalTextOffset = halfLabelTextHeight - mLabelTextPaint.descent();

        horizontalTextOffset = mLabelTextPaint.measureText(bottomText[0]) / 2;
        canvas.drawText(bottomText[0], getWidth() / 2 - horizontalTextOffset, getHeight() / 2 + labelVerticalTextOffset + halfTextHeight, mLabelTextPaint);

        float additionalLabelYOffset = 0;
        for(int i=1; i< bottomText.length; i++) {
            horizontalTextOffset = mLabelTextPaint.measureText(bottomText[i]) / 2;
            canvas.drawText(bottomText[i], getWidth() / 2 - horizontalTextOffset, getHeight() / 2 + labelVerticalTextOffset + halfTextHeight + halfLabelTextHeight + additionalLabelYOffset + getResources().getDimensionPixelSize(R.dimen.margin_all_very_small), mLabelTextPaint);
            additionalLabelYOffset += halfLabelTextHeight + getResources().getDimensionPixelSize(R.dimen.margin_all_very_small);
        }
    }

    /**
     * Must be called before setTimeUntilFinished, because the mapping divides by this total.
     */
    public void setTotalTimerTime(int minutes) {
        mTotalTimerTimeInSeconds = TimeUnit.MINUTES.toSeconds(minutes);
        postInvalidate();
    }

    /**
     * For a 10-minute total (600 s) and 150000 ms left, elapsed is 600 - 150 = 450 s, which maps
     * to 450 * 360 / 600 = 270 degrees.
     */
    public void setTimeUntilFinished(long millisUntilFinished) {
        long totalTimeUntilFinished = mTotalTimerTimeInSeconds - TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
        setProgress(mapProgressInMinutesToActualProgress(totalTimeUntilFinished));
    }

    /**
     * postInvalidate queues a redraw and can be called from any thread; the long is stored as a
     * float angle.
     */
    public void setProgress(long progress) {
        mProgress = progress;
        postInvalidate();
    }

    /**
     * No invalidate here, so new text shows only on the next redraw.
     */
    public void setText(String text) {
        mTimerText = text;
    }

    /**
     * Converts minutes to milliseconds (1 minute = 60000 ms) before formatting.
     */
    public void setTextInMinutes(long textInMinutes) {
        mTimerText = TimeFormatUtility.getFullTimeText(textInMinutes * 60000L);
        postInvalidate();
    }

    public int getBarWidth() {
        return mBarWidth;
    }

    /**
     * The setters update the matching paint directly but do not request a redraw.
     */
    public void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
        if(mBarPaint != null) mBarPaint.setStrokeWidth(mBarWidth);
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        if(mTextPaint != null) mTextPaint.setTextSize(mTextSize);
    }

    public int getBarColor() {
        return mBarColor;
    }

    public void setBarColor(int barColor) {
        mBarColor = barColor;
        if(mBarPaint != null) mBarPaint.setColor(mBarColor);
    }

    public int getRimColor() {
        return mRimColor;
    }

    public void setRimColor(int rimColor) {
        mRimColor = rimColor;
        if(mRimPaint != null) mRimPaint.setColor(mRimColor);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        if(mTextPaint != null) mTextPaint.setColor(mTextColor);
    }

    public int getRimWidth() {
        return mRimWidth;
    }

    public void setRimWidth(int rimWidth) {
        mRimWidth = rimWidth;
        if(mRimPaint != null) mRimPaint.setStrokeWidth(mRimWidth);
    }

    /**
     * Truncates the float sweep angle to whole degrees.
     */
    public int getProgress() {
        return (int) mProgress;
    }

    /**
     * Built from the current size, so it must run before setupPaints, which reads
     * mCircleBounds.bottom.
     */
    private void setupBounds() {
        int width = getWidth();
        int height = getHeight();

        mCircleBounds = new RectF(
                getPaddingLeft() + mThumbSize / 2f,
                getPaddingTop() + mThumbSize / 2f,
                width - getPaddingRight() - mThumbSize / 2f,
                height - getPaddingBottom() - mThumbSize / 2f);
    }

    private void setupPaints() {
        mBarPaint.setColor(mBarColor);
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(mBarWidth);

        mRimPaint.setColor(mRimColor);
        mRimPaint.setAntiAlias(true);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(mRimWidth);

        // The thumb shares the bar colour so the dot matches the arc.
        mThumbPaint.setColor(mBarColor);
        mThumbPaint.setAntiAlias(true);
        mThumbPaint.setStyle(Paint.Style.FILL);

        mTextPaint.setColor(mTextColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        // Text size is 30% of the circle's bottom edge rather than mTextSize; for example, bottom
        // 400 px gives 120 px text.
        mTextPaint.setTextSize(mCircleBounds.bottom * 0.3f);
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.roboto_thin);
        mTextPaint.setTypeface(tf);

        mLabelTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorTextSecondary));
        mLabelTextPaint.setStyle(Paint.Style.FILL);
        mLabelTextPaint.setAntiAlias(true);
        mLabelTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.size_text_all_caption));
    }

    /**
     * Each attribute falls back to the field's current default; dimensions are truncated to whole
     * pixels. The text attribute writes the shared static text. Recycle comes last because the
     * TypedArray cannot be read after it.
     */
    private void parseAttributes(TypedArray a) {
        mBarWidth = (int) a.getDimension(R.styleable.TimerView_bar_width, mBarWidth);
        mRimWidth = (int) a.getDimension(R.styleable.TimerView_rim_width, mRimWidth);
        mThumbSize = (int) a.getDimension(R.styleable.TimerView_thumb_size, mThumbSize);
        mBarColor = a.getColor(R.styleable.TimerView_bar_color, mBarColor);
        mTextColor = a.getColor(R.styleable.TimerView_text_color, mTextColor);
        mRimColor = a.getColor(R.styleable.TimerView_rim_color, mRimColor);
        mTextSize = (int) a.getDimension(R.styleable.TimerView_text_size, mTextSize);
        if(a.hasValue(R.styleable.TimerView_text)) {
            setText(a.getString(R.styleable.TimerView_text));
        }
        a.recycle();
    }

    private long mapProgressInMinutesToActualProgress(long progressInSeconds) {
        // we need to map the time to a range between 0 and 360
        if(mTotalTimerTimeInSeconds == 0) mTotalTimerTimeInSeconds = 1;
        // Integer division truncates: 1 s of a 600 s total gives 360 / 600 = 0 degrees.
        return (progressInSeconds * 360) / mTotalTimerTimeInSeconds;
    }
}
