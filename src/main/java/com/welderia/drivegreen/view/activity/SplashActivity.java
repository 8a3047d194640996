/*
 * Hosts the splash flow. bindView hides the toolbar text and places a SplashFragment into the
 * activity's frame without a back-stack entry. As a SplashScreenNavigator, the activity lets its
 * fragments swap themselves into the same frame and show or hide the toolbar.
 */
package com.welderia.drivegreen.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.view.core.BaseInjectActivity;
import com.welderia.drivegreen.view.fragment.splash.SplashFragment;
import com.welderia.drivegreen.view.fragment.splash.SplashScreenNavigator;

public class SplashActivity extends BaseInjectActivity<ActivityComponent> implements SplashScreenNavigator {

    @BindView(R.id.txt_activity_splash_toolbar)
    TextView mToolbar;

    @Override
    protected ActivityComponent injectActivityComponent(AppComponent appComponent) {
        ActivityComponent activityComponent = ActivityComponent.Initializer.init(appComponent, this);
        return activityComponent;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        hideToolbar();
        replaceFragment(SplashFragment.newInstance(), false);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Every fragment swap targets frame_layout_activity_splash, and the addToBackStack flag is
        // passed through unchanged.
        replaceFragment(R.id.frame_layout_activity_splash, fragment, addToBackStack);
    }

    @Override
    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideToolbar() {
        // GONE rather than INVISIBLE, so the toolbar takes no layout space while hidden.
        mToolbar.setVisibility(View.GONE);
    }
}
