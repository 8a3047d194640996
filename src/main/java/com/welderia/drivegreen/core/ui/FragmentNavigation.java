/*
 * Contract for adding, replacing, finding and removing fragments by container id, tag or fragment
 * class. BaseActivity implements it with support fragment transactions.
 */
package com.welderia.drivegreen.core.ui;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public interface FragmentNavigation {

    /**
     * The caller chooses the tag; in BaseActivity, the overload without one tags by the fragment's
     * class name.
     */
    void addFragment(int containerViewId, Fragment fragment, String tag, boolean addToBackStack);

    void addFragment(int containerViewId, Fragment fragment, boolean addToBackStack);

    <T extends Fragment> boolean isFragmentExist(Class<T> clazz);

    <T extends Fragment> boolean isFragmentExist(String tag);

    /**
     * Returns null when no fragment carries the tag.
     */
    @Nullable Fragment getFragmentByTag(String tag);

    void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack);

    void replaceFragment(int containerViewId, Fragment fragment, boolean addToBackStack, boolean useAnimation);

    void removeFragment(Fragment fragment);

    <T extends Fragment> void removeFragment(Class<T> clazz);

    void removeFragment(String tag);

}
