package com.welderia.drivegreen.view.fragment.navigation;

import android.app.Activity;

import com.welderia.drivegreen.di.BaseInjectedComponent;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.core.BaseInjectFragment;

/**
 * Base fragment that extends BaseInjectFragment class and implements NavigationScreenNavigator
 * propagation to it's successors. The type argument is not used; injection always gets the
 * ActivityComponent.
 */
public abstract class BaseNavigationFragment<E extends BaseInjectedComponent> extends BaseInjectFragment<ActivityComponent> {

    /**
     * Stays null when the host activity does not implement NavigationScreenNavigator. Subclasses
     * call it without a null check.
     */
    protected NavigationScreenNavigator mNavigationScreenNavigator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NavigationScreenNavigator) {
            mNavigationScreenNavigator = (NavigationScreenNavigator) activity;
        }
    }
}
