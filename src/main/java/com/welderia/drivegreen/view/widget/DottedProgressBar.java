package com.welderia.drivegreen.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.welderia.drivegreen.R;

/**
 * A row of dots, one a page, with the current page's dot drawn larger in the accent colour.
 */
public class DottedProgressBar extends View {

    private static final float DOT_RADIUS_DP = 4f;
    private static final float CURRENT_DOT_RADIUS_DP = 5f;
    private static final float DOT_SPACING_DP = 16f;
    private static final long ANIMATION_DURATION_MILLIS = 200;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;
    private final float mCurrentDotRadius;
    private final float mDotSpacing;

    private int mDotCount = 0;
    private int mCurrent = 0;
    /**
     * Position of the highlight in dots; between two indexes while it slides.
     */
    private float mDrawnPosition = 0f;
    private ValueAnimator mAnimator;

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotRadius = DOT_RADIUS_DP * density;
        mCurrentDotRadius = CURRENT_DOT_RADIUS_DP * density;
        mDotSpacing = DOT_SPACING_DP * density;
        mDotPaint.setColor(ContextCompat.getColor(context, R.color.colorTextSecondary));
        mCurrentDotPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * Changes the number of dots; a current index beyond the new count moves to the last dot.
     */
    public void setDotCount(int count) {
        mDotCount = Math.max(count, 0);
        if (mCurrent >= mDotCount) {
            setCurrent(Math.max(mDotCount - 1, 0), false);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Highlights the dot at position; with animate the highlight slides there from the previous
     * one.
     */
    public void setCurrent(int position, boolean animate) {
        mCurrent = position;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(mDrawnPosition, position);
            mAnimator.setDuration(ANIMATION_DURATION_MILLIS);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mDrawnPosition = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mDrawnPosition = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mDotCount * mDotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mCurrentDotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDotCount == 0) {
            return;
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The row is centred; each dot sits in the middle of its own spacing slot.
        float startX = getPaddingLeft() + (contentWidth - mDotCount * mDotSpacing) / 2f + mDotSpacing / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < mDotCount; i++) {
            canvas.drawCircle(startX + i * mDotSpacing, centerY, mDotRadius, mDotPaint);
        }
        canvas.drawCircle(startX + mDrawnPosition * mDotSpacing, centerY, mCurrentDotRadius, mCurrentDotPaint);
    }
}
