package com.welderia.drivegreen.utility;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.welderia.drivegreen.core.ui.FragmentNavigation;

/**
 * This class finds {@link Fragment} in the  {@link FragmentManager} that represents a page being selected in a
 * {@link ViewPager}
 */
public class ViewPagerFragmentSelector implements ViewPager.OnPageChangeListener {

    /**
     * Hold ID of the {@link ViewPager}
     */
    @IdRes
    private final int mContainerId;

    /**
     * Hold the {@link FragmentNavigation} that can navigate over a {@link FragmentManager}
     */
    @NonNull
    private final FragmentNavigation mFragmentNavigation;

    /**
     * Pass the {@link ViewPager#getId()} and the {@link FragmentManager} to the {@link FragmentNavigation} to find
     * fragment instances at controller side
     *
     * @param fragmentNavigation {@link FragmentNavigation} that holds and navigates {@link ViewPager} fragments
     * @param containerId        the ID of the {@link ViewPager} we dealing with
     */
    public ViewPagerFragmentSelector(@NonNull FragmentNavigation fragmentNavigation, @IdRes int containerId) {
        mFragmentNavigation = fragmentNavigation;
        mContainerId = containerId;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // silence
    }

    @Override
    public void onPageSelected(int position) {
        Fragment selectedFragment =
                mFragmentNavigation.getFragmentByTag(makeFragmentName(mContainerId, position));
        // No fragment carries this tag until the adapter has created that page, so selection is
        // ignored.
        if (selectedFragment == null) {
            return;
        }

        // Only fragments implementing FragmentViewPagerSelectable are notified.
        if (selectedFragment instanceof FragmentViewPagerSelectable) {
            ((FragmentViewPagerSelectable) selectedFragment).onFragmentSelected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // silence
    }

    /**
     * This is the tag format FragmentPagerAdapter gives its pages. The id slot receives the
     * position, so lookup matches only while item IDs equal positions.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
