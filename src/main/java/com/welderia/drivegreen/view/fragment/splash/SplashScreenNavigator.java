/*
 * Screen navigator that splash screens use to show or hide the toolbar.
 */
package com.welderia.drivegreen.view.fragment.splash;

import com.welderia.drivegreen.core.ui.BaseScreenNavigator;

public interface SplashScreenNavigator extends BaseScreenNavigator {

  void showToolbar();

  void hideToolbar();
}
