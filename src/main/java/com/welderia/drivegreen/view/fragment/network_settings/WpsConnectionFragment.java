/*
 * Shows the WPS step. Tapping the next button asks the activity-scoped NetworkSettingsViewModel to
 * connect the EVC to the cloud. The observer on the cloud-connected LiveData then replaces this
 * screen with WpsConnectionLinkedFragment once the value is true.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class WpsConnectionFragment extends BaseInjectFragment<ActivityComponent>{

    private NetworkSettingsViewModel mNetworkSettingsViewModel;

    public static WpsConnectionFragment newInstance() {
        Bundle args = new Bundle();

        WpsConnectionFragment fragment = new WpsConnectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent activityComponent) {
        // Uses the same activity-scoped instance as WiFiNetworksFragment, so the cloud-connected
        // state is shared.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        activityComponent.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));
        initDataObservers();
    }

    @OnClick(R.id.btn_wps_next)
    public void connectToWps() {
        // The outcome arrives through getIsEvcConnectedToCloudLiveData, which the observer below
        // watches.
        mNetworkSettingsViewModel.connectEvcToCloud(getActivity(), this, true);
    }

    private void initDataObservers() {
        // Only true navigates, while false or null leaves the screen as it is. Because the view
        // model is shared, a value that is already true is delivered once the fragment starts and
        // navigates at once.
        mNetworkSettingsViewModel.getIsEvcConnectedToCloudLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isConnectedToCloud) {
                if (isConnectedToCloud != null && isConnectedToCloud) {
                    mScreenNavigator.replaceFragment(WpsConnectionLinkedFragment.newInstance(), true);
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wps;
    }
}
