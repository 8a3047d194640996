/*
 * Contract for replacing the current screen's fragment, optionally onto the back stack.
 */
package com.welderia.drivegreen.core.ui;

import android.support.v4.app.Fragment;

public interface BaseScreenNavigator {
    void replaceFragment(Fragment fragment, boolean addToBack);
}
