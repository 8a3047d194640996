/*
 * Builds the about info page from its layout and, on Android 8.0 (API 26) and newer, centers its
 * description text and justifies it between words.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.os.Build;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderia.drivegreen.R;

class AboutPageInfo extends BasePageInfo {

    AboutPageInfo(ViewGroup container) {
        super(container);
    }

    @Override
    void initView(View rootView) {
        TextView mDescription = rootView.findViewById(R.id.page_info_about_description);

        // Justification mode exists only from API 26, so older devices keep the alignment set in
        // the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mDescription.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    @Override
    int getPageInfoLayoutID() {
        return R.layout.view_page_info_about;
    }
}
