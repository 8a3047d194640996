/*
 * Lets the user pick WiFi or Ethernet for the charger connection. Each button passes null as the
 * configuration status, stores the type in the activity-scoped NetworkSettingsViewModel and moves
 * on. WiFi goes to BluetoothWifiDevicesFragment, and Ethernet goes straight to
 * FinishConfigurationFragment.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class InternetConnectionTypeFragment extends BaseInjectFragment<ActivityComponent> {
    @BindView(R.id.btn_wi_fi) Button mWifiBtn;
    @BindView(R.id.btn_lan) Button mLanBtn;
    private NetworkSettingsViewModel mNetworkSettingsViewModel;

    /**
     * No arguments are needed, so the bundle stays empty.
     */
    public static InternetConnectionTypeFragment newInstance() {
        Bundle args = new Bundle();
        InternetConnectionTypeFragment fragment = new InternetConnectionTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent injectorNav) {
        // The activity scope makes the type set here visible to the later screens of the same
        // activity.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        injectorNav.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View viewRoot) {
        return ButterKnife.bind(this, viewRoot);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.internet_connection_type_layout;
    }

    @OnClick(R.id.btn_wi_fi)
    void wifiClick() {
        // Null is a value that FinishConfigurationFragment's status observer skips.
        mNetworkSettingsViewModel.setmBluetoothConfigurationStatus(null);
        mNetworkSettingsViewModel.setInternetConnectionType("WiFi");
        mScreenNavigator.replaceFragment(BluetoothWifiDevicesFragment.newInstance(), true);
    }

    @OnClick(R.id.btn_lan)
    void lanClick() {
        mNetworkSettingsViewModel.setmBluetoothConfigurationStatus(null);
        mNetworkSettingsViewModel.setInternetConnectionType("Ethernet");
        // Ethernet needs no network selection, so it skips the WiFi device screen. The same
        // "Ethernet" string goes to the view model and to newInstance, where initView compares it.
        mScreenNavigator.replaceFragment(FinishConfigurationFragment.newInstance("Ethernet"), true);
    }
}
