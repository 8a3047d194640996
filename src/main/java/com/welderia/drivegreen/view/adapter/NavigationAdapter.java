package com.welderia.drivegreen.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welderia.drivegreen.view.fragment.navigation.NotificationsFragment;
import com.welderia.drivegreen.view.fragment.navigation.history.HistoryFragment;
import com.welderia.drivegreen.view.fragment.navigation.home.HomeFragment;
import com.welderia.drivegreen.view.fragment.navigation.settings.SettingsFragment;

/**
 * Pages of the main screen in bottom menu order: home 0, history 1, settings 2, notifications 3.
 * A FragmentPagerAdapter, so its pages carry the "android:switcher:<pager id>:<position>" tags
 * that ViewPagerFragmentSelector looks up.
 */
public class NavigationAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 4;

    public NavigationAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return HistoryFragment.newInstance();
            case 2:
                return SettingsFragment.newInstance();
            case 3:
                return NotificationsFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
