/*
 * Draws a divider under each visible child of a RecyclerView, with left and right insets and any
 * extra item offsets supplied by subclasses. The divider starts as the theme's listDivider
 * drawable and can be replaced through setDrawable; onDraw reads it on every pass and draws
 * nothing while it is null.
 */
package com.welderia.drivegreen.view.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welderia.drivegreen.utility.L;

/**
 * The {@link BaseDividerItemDecoration} is custom divider for recycler view which have {@link android.support.v7.widget.LinearLayoutManager}
 */
public abstract class BaseDividerItemDecoration extends DividerItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * Reused for every child in onDraw, so drawing allocates no rectangle per item.
     */
    private final Rect mBounds = new Rect();
    private Drawable mDivider;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link android.support.v7.widget.LinearLayoutManager}.
     *
     * @param context     Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public BaseDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        // If reading the theme attribute throws, mDivider stays null and no divider is drawn until
        // setDrawable supplies one.
        try {
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();

        } catch (RuntimeException e) {
            L.w("Probably @android:attr/listDivider was not set in the theme used for " +
                    "this DividerItemDecoration. Please set that attribute calling setDrawable()");
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass fills outRect first; provideItemOffsets can then change or replace those
        // values.
        super.getItemOffsets(outRect, view, parent, state);
        provideItemOffsets(outRect);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();

        final int right;
        int left = 0;

        // With clipToPadding the divider spans only the padded area: a width of 1080 with 16 px
        // padding on each side gives left 16 and right 1064, and the clip keeps drawing out of the
        // padding. Otherwise it spans 0 to the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        if (mDivider != null) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // The line sits inside the bottom of each child's decorated bounds, with the
                // drawable's intrinsic height. translationY is added so the line follows items
                // while they animate.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                final int top = bottom - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left + dividerLeftOffset(), top, right - dividerRightOffset(), bottom);
                mDivider.draw(c);
            }
        }
        // Pairs with save() above so the clip does not carry over into later drawing on this
        // canvas.
        c.restore();
    }

    @Override
    public void setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
    }

    protected abstract void provideItemOffsets(final Rect outRect);

    protected abstract int dividerLeftOffset();

    protected abstract int dividerRightOffset();

}
