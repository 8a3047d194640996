/*
 * Supplies five info pages to a ViewPager, built through InfoPageProvider, and uses a first-launch
 * flag to decide whether the last page shows its Next button.
 */
package com.welderia.drivegreen.view.adapter.info;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welderia.drivegreen.R;

public class InfoPagerAdapter extends PagerAdapter {

    private boolean mIsFirstLaunch;

    public static final int PAGE_COUNT = 5;

    private OnNextBtnClickListener mOnNextBtnClickListener;

    public InfoPagerAdapter(OnNextBtnClickListener clickListener) {
        mOnNextBtnClickListener = clickListener;
    }

    /**
     * Read only in instantiateItem, so a page that already exists keeps the visibility it was
     * given; set this before the last page is built.
     */
    public void setIsFirstLaunch(boolean isFirstLaunch) {
        mIsFirstLaunch = isFirstLaunch;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = InfoPageProvider.providePage(container, position, mOnNextBtnClickListener);
        container.addView(page);

        // PAGE_COUNT - 1 is 4, the usage advice page, whose layout holds btn_info_page_next; the
        // null check covers positions the provider does not map.
        if (position == PAGE_COUNT - 1 && page != null) {
            page.findViewById(R.id.btn_info_page_next).setVisibility(mIsFirstLaunch ? View.VISIBLE : View.GONE);
        }

        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public interface OnNextBtnClickListener {
        void onNextClick();
    }
}
