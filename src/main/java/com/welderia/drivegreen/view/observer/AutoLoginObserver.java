package com.welderia.drivegreen.view.observer;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;

import com.welderia.drivegreen.view.viewmodel.login.LoginViewModel;

/**
 * Ties the login view model's auth clients to the host activity's lifecycle. Add it to that
 * activity's lifecycle so clients are set up on create and released on destroy.
 */
public class AutoLoginObserver implements LifecycleObserver {
    private LoginViewModel mLoginViewModel;
    private FragmentActivity mHostActivity;

    public AutoLoginObserver(FragmentActivity activity, LoginViewModel loginViewModel) {
        mLoginViewModel = loginViewModel;
        mHostActivity = activity;
    }

    /**
     * Init the auth clients of the login view model for the host activity.
     *
     * @see #release()
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void init() {
        mLoginViewModel.initAuthClients(mHostActivity);
    }

    /**
     * Release the auth clients of the login view model for the host activity.
     *
     * @see #init()
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        mLoginViewModel.releaseClients(mHostActivity);
    }

}
