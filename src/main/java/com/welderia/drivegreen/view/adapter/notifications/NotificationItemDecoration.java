package com.welderia.drivegreen.view.adapter.notifications;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.adapter.BaseDividerItemDecoration;

/**
 * Custom decoration for RecyclerView items of the notifications list
 *
 * @see BaseDividerItemDecoration
 */
public class NotificationItemDecoration extends BaseDividerItemDecoration {

    private Context mContext;

    /**
     * The orientation is fixed to vertical. The context is kept because both divider insets read a
     * dimension resource on every call.
     */
    public NotificationItemDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        mContext = context;

    }

    @Override
    protected void provideItemOffsets(Rect outRect) {
        // Clear left & right offset
        outRect.right = 0;
        outRect.left = 0;
    }

    /**
     * @return the inset to use for each divider on left side
     */
    @Override
    protected int dividerLeftOffset() {
        // Both sides use the same dimension, so the divider is inset symmetrically, in whole
        // pixels.
        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
    }

    /**
     * @return the inset to use for each divider on right side
     */
    @Override
    protected int dividerRightOffset() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
    }
}
