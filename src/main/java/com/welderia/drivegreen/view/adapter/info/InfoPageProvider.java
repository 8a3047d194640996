/*
 * Maps a pager position from 0 to 4 to a newly built info page view and returns null for any other
 * position.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.view.View;
import android.view.ViewGroup;

class InfoPageProvider {

    static View providePage(ViewGroup container, int position, InfoPagerAdapter.OnNextBtnClickListener onNextBtnClickListener) {

        switch (position) {
            case 0:
                return new AboutPageInfo(container).getPageView();
            case 1:
                return new RiskPageInfo(container).getPageView();
            case 2:
                return new LedIndicatorsPageInfoEVC02(container).getPageView();
            case 3:
                return new LedIndicatorsPageInfo(container).getPageView();
            case 4:
                // Only the usage advice page takes the next-button listener; it is the page
                // InfoPagerAdapter treats as last.
                return new UsageAdvicePageInfo(container, onNextBtnClickListener).getPageView();
            default:
                return null;
        }
    }

}
