/*
 * Vertical divider drawn with R.drawable.divider, inset on the left by the default margin and not
 * on the right. Item offsets are left as the superclass sets them.
 */
package com.welderia.drivegreen.view.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import com.welderia.drivegreen.R;

public class UserEVCsItemDecoration extends BaseDividerItemDecoration {
    private Context mContext;

    public UserEVCsItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        mContext = context;

        Drawable mDivider = ContextCompat.getDrawable(mContext, R.drawable.divider);
        if (mDivider != null) {
            setDrawable(mDivider);
        }
    }

    @Override
    protected void provideItemOffsets(Rect outRect) {
    }

    @Override
    protected int dividerLeftOffset() {
        // Read from resources on every call, and onDraw makes one call per visible child.
        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
    }

    @Override
    protected int dividerRightOffset() {
        return 0;
    }
}
