/*
 * Navigation contract for login screens, adding toolbar visibility and title control to the base
 * navigator.
 */
package com.welderia.drivegreen.view.fragment.login;

import com.welderia.drivegreen.core.ui.BaseScreenNavigator;

public interface LoginScreenNavigator extends BaseScreenNavigator {

  void hideToolbar();

  void showToolbar();

  void setToolbarTitle(String title);

}
