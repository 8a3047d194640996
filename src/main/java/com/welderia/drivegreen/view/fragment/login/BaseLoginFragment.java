/*
 * Gives login-screen fragments access to the hosting activity as a LoginScreenNavigator when they
 * attach. onAttach stores the application object. It keeps the activity in mLoginScreenNavigator
 * for subclasses only if the activity implements that interface; otherwise the field stays null.
 * An activity that is not a BaseActivity is only logged, and attaching continues either way.
 */
package com.welderia.drivegreen.view.fragment.login;

import android.app.Activity;

import com.welderia.drivegreen.App;
import com.welderia.drivegreen.core.BaseActivity;
import com.welderia.drivegreen.di.BaseInjectedComponent;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.view.core.BaseInjectFragment;

/**
 * Base fragment that extends BaseInjectFragment class and implements LoginScreenNavigator propagation to it's
 * successors.
 */
public abstract class BaseLoginFragment<E extends BaseInjectedComponent> extends BaseInjectFragment<ActivityComponent> {

    protected LoginScreenNavigator mLoginScreenNavigator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mApp = (App) activity.getApplication();
        if (activity instanceof LoginScreenNavigator) {
            try {
                mLoginScreenNavigator = (LoginScreenNavigator) activity;
            } catch (ClassCastException cls) {
                throw new ClassCastException(activity.toString() + " must implement LoginScreenNavigator");
            }
        }

        if (!(activity instanceof BaseActivity)) {
            L.e("Activity should be instanceof BaseActivity");
        }
    }
}
