package com.welderia.drivegreen.utility;

/**
 * Implemented by pager fragments that need notice when their page is selected.
 */
public interface FragmentViewPagerSelectable {

    void onFragmentSelected();

}
