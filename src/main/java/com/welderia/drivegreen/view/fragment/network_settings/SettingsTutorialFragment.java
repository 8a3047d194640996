/*
 * Intro screen of the network settings flow: it puts the network settings title on whichever
 * supported toolbar host it runs in, and its next button replaces it with EvcNameFragment. It
 * keeps no state of its own and uses no view model.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.core.BaseViewBindingFragment;

public class SettingsTutorialFragment extends BaseViewBindingFragment {
    public SettingsTutorialFragment() {
        // Do nothing
    }

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static SettingsTutorialFragment newInstance() {
        Bundle args = new Bundle();
        final SettingsTutorialFragment fragment = new SettingsTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Unbinder bindButterView(final View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_settings_tutorial;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        // A title is set only when the host is a NavigationActivity or a NetworkSettingsActivity;
        // under any other activity, or while detached, the toolbar is left as it is.
        if (getActivity() != null && getActivity() instanceof NavigationActivity) {
            final NavigationActivity navigationActivity = ((NavigationActivity) (getActivity()));
            navigationActivity.setToolbarTitle(getResources().getString(R.string.text_network_settings_title));
        } else if (getActivity() != null && getActivity() instanceof NetworkSettingsActivity) {
            final NetworkSettingsActivity networkSettingsActivity = ((NetworkSettingsActivity) (getActivity()));
            networkSettingsActivity.setToolbarTitle(getResources().getString(R.string.text_network_settings_title));
        }
    }

    @OnClick(R.id.btn_f_settings_tutorial_next)
    void onNextClick() {
        // The tutorial has no input to check, so next moves on without any condition.
        mScreenNavigator.replaceFragment(EvcNameFragment.newInstance(), true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
