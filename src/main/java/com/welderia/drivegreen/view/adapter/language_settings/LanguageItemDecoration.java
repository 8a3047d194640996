/*
 * Supplies the spacing for the language list's divider decoration: each row is padded on its left
 * and right by the default margin, and the divider is inset by that same margin at both ends. Each
 * value is read from the context's resources on every call rather than cached.
 */
package com.welderia.drivegreen.view.adapter.language_settings;

import android.content.Context;
import android.graphics.Rect;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.adapter.BaseDividerItemDecoration;

public class LanguageItemDecoration extends BaseDividerItemDecoration {

    private Context mContext;

    public LanguageItemDecoration(Context context) {
        super(context, 1);
        this.mContext = context;
    }

    @Override
    protected void provideItemOffsets(Rect outRect) {
        outRect.right = mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
        outRect.left = mContext.getResources().getDimensionPixelSize(R.dimen.margin_all_default);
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
