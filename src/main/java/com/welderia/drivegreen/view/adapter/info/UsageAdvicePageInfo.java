/*
 * Builds the usage advice page, justifying its body text on API 26 and newer and wiring its Next
 * button to a listener that InfoPagerAdapter supplies through InfoPageProvider.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welderia.drivegreen.R;

class UsageAdvicePageInfo extends BasePageInfo {

    private InfoPagerAdapter.OnNextBtnClickListener mOnNextBtnClickListener;

    UsageAdvicePageInfo(ViewGroup container, InfoPagerAdapter.OnNextBtnClickListener nextBtnClickListener) {
        this(container);

        // Assigned after this(container) returns, which is after initView has already run in the
        // base constructor.
        mOnNextBtnClickListener = nextBtnClickListener;
    }

    UsageAdvicePageInfo(ViewGroup container) {
        super(container);
    }

    @Override
    void initView(View rootView) {
        TextView mTitle = rootView.findViewById(R.id.text_view_info_page_body);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mTitle.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        Button mBtnNext = rootView.findViewById(R.id.btn_info_page_next);
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since initView runs before the field is set; pages built
                // with the one-argument constructor leave it null, so a click does nothing.
                if (mOnNextBtnClickListener != null) {
                    mOnNextBtnClickListener.onNextClick();
                }
            }
        });
    }

    @Override
    int getPageInfoLayoutID() {
        return R.layout.view_page_info_usage_advice;
    }
}
