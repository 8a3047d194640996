/*
 * Divider decoration for the troubleshooting list. It insets each item, and its divider line, by
 * the default margin on the left and right, reading that dimension from resources on every call.
 */
package com.welderia.drivegreen.view.adapter.troubleshooting;

import android.content.Context;
import android.graphics.Rect;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.adapter.BaseDividerItemDecoration;

public class TroubleshootingItemDecoration extends BaseDividerItemDecoration {

    private Context mContext;

    public TroubleshootingItemDecoration(Context context) {
        super(context, 1);
        this.mContext = context;
    }

    @Override
    protected void provideItemOffsets(Rect outRect) {
        // Only the horizontal offsets are set here; this method leaves top and bottom untouched.
        outRect.left = mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
        outRect.right = mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
    }

    @Override
    protected int dividerLeftOffset() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
    }

    @Override
    protected int dividerRightOffset() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
    }
}
