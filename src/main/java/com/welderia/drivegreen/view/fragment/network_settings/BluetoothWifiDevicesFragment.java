/*
 * Lists Wi-Fi access points reported through a shared network-settings view model and lets the
 * user pick one before moving on to the finish screen. A pull-to-refresh clears the list, asks the
 * view model for a new list and starts a 10-second timeout. The view model's LiveData observer
 * cancels that timeout when a list arrives, sorts the list and fills the adapter. The
 * checkSsidList flag, shared by the refresh, the observer and the timer, tells the timeout whether
 * any list came back. Picking a network stores its SSID and MAC in the view model and enables the
 * continue button.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.WifiDeviceModel;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.adapter.networks.WiFiNetworksAdapter;
import com.welderia.drivegreen.view.adapter.networks.WifiNetworkItemDecoration;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

import java.util.ArrayList;
import java.util.Collections;

public class BluetoothWifiDevicesFragment extends BaseInjectFragment<ActivityComponent> {

    @BindView(R.id.btn_f_evc_bluetooth_next)
    Button continueBtn;

    @BindView(R.id.recycler_view_f_evc_bluetooth_networks)
    RecyclerView wifiAdapter;

    @BindView(R.id.search_gift)
    ProgressBar loadingIcon;

    @BindView(R.id.swiperefresh_bluetooth)
    SwipeRefreshLayout mySwipeRefreshLayout;

    @BindView(R.id.text_view_f_evc_bluetooth_select_title)
    TextView mTitle;

    @BindView(R.id.txt_view_f_bluetooth_mode_txt)
    TextView mModeText;

    /**
     * Non-null only while a refresh timeout is pending; cancelTimeOutTimer resets it to null.
     */
    CountDownTimer mTimer = null;

    private WiFiNetworksAdapter mWifiNetworkAdapter;
    private NetworkSettingsViewModel mNetworkSettingsViewModel;

    /**
     * Reset to 0 on each refresh and set to 1 once a list has been shown, so the timer's onFinish
     * acts only when nothing arrived.
     */
    private int checkSsidList = 0;

    public static BluetoothWifiDevicesFragment newInstance() {
        Bundle args = new Bundle();
        BluetoothWifiDevicesFragment fragment = new BluetoothWifiDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent injector) {
        // The view model is scoped to the activity, so any fragment of this activity that asks for
        // this class gets the same instance, including the chosen SSID and MAC.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        injector.inject(mNetworkSettingsViewModel);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down, so the pending timeout cannot touch
        // views of a destroyed layout.
        cancelTimeOutTimer();
        super.onDestroyView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.select_bluetooth_device_layout;
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(BluetoothWifiDevicesFragment.this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));
        mTitle.setText(getResources().getString(R.string.bluetooth_please_choose_wi_fi_access_point));
        mModeText.setText(getResources().getString(R.string.bluetooth_text_pull_to_refresh));

        // The pull-to-refresh hint is made visible only when no list has been received yet.
        if(mNetworkSettingsViewModel.getmReceivedSsidList().getValue() == null ||
                mNetworkSettingsViewModel.getmReceivedSsidList().getValue().size()==0) {
            mModeText.setVisibility(View.VISIBLE);
        }

        continueBtn.setText(getResources().getString(R.string.text_continue));
        // The button stays disabled until onSelectedChanged reports a checked network.
        continueBtn.setEnabled(false);
        continueBtn.setClickable(false);
        initNetworksRecyclerView();

        mySwipeRefreshLayout.setProgressViewEndTarget(false, 0);
        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Swiping is disabled until a list arrives or the timeout fires, which
                        // keeps a second refresh from starting another timer. The built-in spinner
                        // is stopped at once because loadingIcon shows the progress instead.
                        mySwipeRefreshLayout.setEnabled(false);
                        mySwipeRefreshLayout.setRefreshing(false);
                        mWifiNetworkAdapter.clearWifiNetworks();
                        checkSsidList = 0;
                        mNetworkSettingsViewModel.sendWifiListMessage();
                        startTimer();
                    }
                }
        );

        // Removing earlier observers first keeps a repeated initView from attaching a second
        // observer that would add each list again.
        mNetworkSettingsViewModel.getmReceivedSsidList().removeObservers(BluetoothWifiDevicesFragment.this);
        mNetworkSettingsViewModel.getmReceivedSsidList().observe(BluetoothWifiDevicesFragment.this, new Observer<ArrayList<WifiDeviceModel>>() {
            @Override
            public void onChanged(@Nullable ArrayList<WifiDeviceModel> wifiModelList) {
            if(wifiModelList !=null) {
                // A received list ends the wait, so the timeout is cancelled before the adapter is
                // filled.
                cancelTimeOutTimer();

                    // sort by rssi ( -10 -20 -30 -40 ...)
                    Collections.sort(wifiModelList, (m1, m2) -> {
                        // Values compare as numbers, strongest first, and "0" sorts after every
                        // other value. Both loops below rely on zero entries sitting at the
                        // tail.
                        int r1 = Integer.valueOf(m1.getmRssi());
                        int r2 = Integer.valueOf(m2.getmRssi());
                        // Example: ratings "-40", "0", "-10" sort to "-10", "-40", "0". A rating
                        // that is not a whole number makes Integer.valueOf throw
                        // NumberFormatException out of the observer.
                        if ((r1 == 0) != (r2 == 0)) {
                            return r1 == 0 ? 1 : -1;
                        }
                        return Integer.compare(r2, r1);
                    });

                    // Walks back from the tail, adding each "0" entry, and stops at the first
                    // nonzero one. With no zero entries it stops at once; for "-10", "-40", "0",
                    // "0" it adds the last two.
                    for (int i= wifiModelList.size()-1; i>=0; i--){
                        if(wifiModelList.get(i).getmRssi().equals("0")){
                            mWifiNetworkAdapter.setWiFiNetworksWithEvc(Integer.valueOf(wifiModelList.get(i).getmRssi()), wifiModelList.get(i).getmSsid(), wifiModelList.get(i).getmMac(), false);
                        } else {
                            break;
                        }
                    }

                    // Adds entries from the head up to and including the first "0" one. For "-10",
                    // "-40", "0", "0" that is "-10", "-40" and the first "0", so that entry
                    // reaches the adapter in both loops.
                    for (WifiDeviceModel device : wifiModelList){
                        mWifiNetworkAdapter.setWiFiNetworksWithEvc(Integer.valueOf(device.getmRssi()), device.getmSsid(), device.getmMac(), false);
                        if (device.getmRssi().equals("0")) {
                            break;
                        }
                    }
                    // This also runs for an empty list, marking the refresh as answered and
                    // re-enabling swipe.
                    checkSsidList = 1;
                    mySwipeRefreshLayout.setEnabled(true);
                    loadingIcon.setVisibility(View.GONE);
                    wifiAdapter.setVisibility(View.VISIBLE);
                    mModeText.setVisibility(View.GONE);
                }

            }
        });

    }

    @OnClick(R.id.btn_f_evc_bluetooth_next)
    void onNextClick() {
        mScreenNavigator.replaceFragment(FinishConfigurationFragment.newInstance("WiFi"), true);
    }

    private void initNetworksRecyclerView() {
        wifiAdapter.addItemDecoration(new WifiNetworkItemDecoration(getContext()));
        // Any previous adapter is emptied and dropped, so only the new one receives lists.
        if (mWifiNetworkAdapter != null) {
            mWifiNetworkAdapter.clearWifiNetworks();
            mWifiNetworkAdapter = null;
        }
        wifiAdapter.clearOnChildAttachStateChangeListeners();

        mWifiNetworkAdapter = new WiFiNetworksAdapter(new WiFiNetworksAdapter.OnWiFiNetworkCheckedListener() {
            @Override
            public void onChecked(int position, boolean checked) {

            }

            @Override
            public void onSelectedChanged() {
                // Each selection change copies the checked network's SSID and MAC into the shared
                // view model and enables continue; clearing the selection disables it again.
                if (mWifiNetworkAdapter.isAnyNetworkChecked()) {
                    mNetworkSettingsViewModel.setCheckedDeviceWifiSSID(mWifiNetworkAdapter.getNetworkSSIDFromWifiList());
                    mNetworkSettingsViewModel.setCheckedDeviceWifiMac(mWifiNetworkAdapter.getNetworkMacFromWifiList());
                    continueBtn.setEnabled(true);
                    continueBtn.setClickable(true);
                } else {
                    continueBtn.setEnabled(false);
                    continueBtn.setClickable(false);
                }
            }
        });

        wifiAdapter.setAdapter(mWifiNetworkAdapter);
    }

    void startTimer() {
        mModeText.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);

        // Finishes after 10000 ms; the 9000 ms tick interval does nothing because onTick is empty.
        mTimer = new CountDownTimer(10000,9000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Acts only if no list arrived since the refresh. getActivity is null once the
                // fragment is detached, and then nothing is done.
                if (checkSsidList == 0) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mySwipeRefreshLayout.setEnabled(true);
                                // The hint returns only if the adapter is still empty. The list is
                                // hidden and swipe is re-enabled so the user can retry.
                                if(mWifiNetworkAdapter.getItemCount() == 0){
                                    mModeText.setVisibility(View.VISIBLE);
                                }
                                loadingIcon.setVisibility(View.GONE);
                                wifiAdapter.setVisibility(View.GONE);
                                cancelTimeOutTimer();
                            }
                        });
                    }
                }
            }
        }.start();
    }

    private void cancelTimeOutTimer() {
        // Does nothing when no timeout is pending, so both onDestroyView and the observer can call
        // it.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
