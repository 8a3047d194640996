/*
 * Pages a list of charge sessions to a ViewPager, two sessions per page. setSessions stores the
 * list, recomputes the page count, then notifies the pager. Each page is inflated fresh in
 * instantiateItem and filled by LastSessionAdapterFactory with the two sessions at its indexes,
 * passing null for a missing one. Because getItemPosition reports every page as gone, each data
 * change rebuilds all visible pages.
 */
package com.welderia.drivegreen.view.widget.lastsession;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.ChargeSession;

import java.util.Collections;
import java.util.List;

class LastSessionAdapter extends PagerAdapter {

    private static final int SIZE_OF_INTERNAL_PARTS = 2;
    /**
     * Starts empty so the page count is 0 before any data arrives.
     */
    private List<ChargeSession> mSessions = Collections.emptyList();
    private int mAdapterCount;

    /**
     * Keeps the passed list itself. The count is recomputed before notifying because the pager
     * reads getCount during the data change.
     */
    void setSessions(List<ChargeSession> sessions) {
        mSessions = sessions;
        notifyCountChange();
        notifyDataSetChanged();
    }

    @Override
    public
    @NonNull
    Object instantiateItem(@NonNull ViewGroup container, int position) {
        View rootView = LayoutInflater.from(container.getContext())
                .inflate(
                        R.layout.view_item_last_charging_session,
                        container,
                        false);
        initView(position, rootView);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mAdapterCount;
    }

    /**
     * Page p shows sessions 2p and 2p+1. For example, with 5 sessions page 2 gets index 4 and null
     * for index 5, which leaves the second part hidden.
     */
    private void initView(int position, View rootView) {
        int internalFirstPartPosition = getSecondItemPosition(position);
        LastSessionAdapterFactory.init(
                rootView,
                getSessionIfExist(internalFirstPartPosition),
                getSessionIfExist(internalFirstPartPosition + 1));
    }

    /**
     * Returns null for any index at or past the end instead of throwing.
     */
    private ChargeSession getSessionIfExist(int position) {
        return mSessions.size() > position ? mSessions.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    private int getFirstItemPosition(int position) {
        return getSecondItemPosition(position) - 1;
    }

    private boolean isFirstAdapterPosition(int position) {
        return position == 0;
    }

    private boolean isLastAdapterPosition(int position) {
        return mAdapterCount == position;
    }

    /**
     * Rounds the page count up to whole pairs: 5 sessions give 5/2 = 2 with remainder 1, so 3
     * pages; 4 sessions give exactly 2; 0 give 0.
     */
    private void notifyCountChange() {
        int mod = mSessions.size() % SIZE_OF_INTERNAL_PARTS;
        int div = mSessions.size() / SIZE_OF_INTERNAL_PARTS;
        mAdapterCount = mod == 0 ? div : div + 1;
    }

    private int getSecondItemPosition(int position) {
        return position * SIZE_OF_INTERNAL_PARTS;
    }
}
