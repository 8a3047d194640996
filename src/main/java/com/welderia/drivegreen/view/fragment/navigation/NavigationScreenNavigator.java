package com.welderia.drivegreen.view.fragment.navigation;

import com.welderia.drivegreen.core.ui.BaseScreenNavigator;

/**
 * Used by Navigation Fragments to access main navigation,
 * it have some common methods for Main navigation fragment from BaseScreenNavigator -
 * {@link BaseScreenNavigator}.
 */

public interface NavigationScreenNavigator extends BaseScreenNavigator {

	/**
	 * Used for recreate activity
	 */

	void recreateActivity();

	/**
	 * Used for set toolbar text
	 *
	 * @param text - Toolbar title
	 */
	void setToolbarTitle(String text);
}
