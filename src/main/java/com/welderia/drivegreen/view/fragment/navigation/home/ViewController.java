package com.welderia.drivegreen.view.fragment.navigation.home;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the home screen helpers: each one owns a part of the home views and drives them from
 * its view model and from the ViewState of the last device status.
 */
public abstract class ViewController<VM extends ViewModel> {

    /**
     * A click within this time of the last accepted one is ignored.
     */
    private static final long CLICK_INTERVAL_MILLIS = 500;

    protected final VM mViewModel;
    protected final FragmentActivity mActivity;
    protected final LifecycleOwner mLifecycleOwner;
    /**
     * 0 means no click was accepted yet.
     */
    private long mLastClickTime = 0;

    ViewController(VM viewModel, FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        mViewModel = viewModel;
        mActivity = activity;
        mLifecycleOwner = lifecycleOwner;
    }

    public VM getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses update their views for the state; the base keeps nothing.
     */
    public void applyState(ViewState state) {
    }

    /**
     * True, and the click time recorded, when no accepted click happened within
     * CLICK_INTERVAL_MILLIS, so a double tap sends one request.
     */
    protected boolean canProvideClickLogic() {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < CLICK_INTERVAL_MILLIS) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    protected Context getContext() {
        return mActivity;
    }

    protected String getString(@StringRes int resId) {
        return mActivity.getString(resId);
    }
}
