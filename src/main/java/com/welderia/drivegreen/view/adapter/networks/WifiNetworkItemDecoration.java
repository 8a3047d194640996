/*
 * Row decoration for the Wi-Fi list. It passes the context and 1 to the base divider decoration
 * and swaps in the divider_blue drawable when that resource resolves. Every item gets the default
 * margin as left and right offsets, and both divider offset hooks return 0.
 */
package com.welderia.drivegreen.view.adapter.networks;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.adapter.BaseDividerItemDecoration;

public class WifiNetworkItemDecoration extends BaseDividerItemDecoration {

    private Context mContext;

    public WifiNetworkItemDecoration(Context context) {
        super(context, 1);
        this.mContext = context;

        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.divider_blue);
        // The drawable is replaced only when the resource resolves; otherwise whatever the base
        // class set up is left as it is.
        if (divider != null) {
            setDrawable(divider);
        }
    }

    @Override
    protected void provideItemOffsets(Rect outRect) {
        // The resource is read again on each call, so the margin follows the current resources.
        outRect.right = mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
        outRect.left = mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
    }

    @Override
    protected int dividerLeftOffset() {
        return 0;
    }

    @Override
    protected int dividerRightOffset() {
        return 0;
    }
}
