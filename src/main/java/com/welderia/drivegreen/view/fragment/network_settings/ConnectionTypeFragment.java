/*
 * Lists nearby Wi-Fi access points whose SSID starts with "VEA_CH_", "VEA_T_CH" or "VEA_R_CH",
 * lets the user pick one, connects the phone to it and moves on once the phone is on that network.
 * initView hides the connected-state controls, starts a scan through the activity-scoped
 * NetworkSettingsViewModel, builds the list adapter and then registers LiveData observers. Two
 * scan streams feed the adapter and switch between the list and a config-mode text, and an integer
 * status stream drives the loading dialog and connected state. The selected SSID is shared by the
 * adapter callback, the checked-SSID LiveData and both button handlers. The phone counts as
 * connected only when the current SSID equals the selected one wrapped in double quotes.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.adapter.networks.WiFiNetworkItem;
import com.welderia.drivegreen.view.adapter.networks.WiFiNetworksAdapter;
import com.welderia.drivegreen.view.adapter.networks.WifiNetworkItemDecoration;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Supplies the BaseInjectFragment hooks: the layout id, the ViewModel injection, the ButterKnife
 * binding and the view setup in initView.
 */
public class ConnectionTypeFragment extends BaseInjectFragment<ActivityComponent> {

    @BindView(R.id.btn_f_evc_wi_fi_networks_next)
    Button mConnectionBtn;
    @BindView(R.id.recycler_view_f_evc_wi_fi_networks)
    RecyclerView mNetworksRecyclerView;
    /**
     * Null whenever no Wi-Fi error dialog is showing, so the show method can tell an open dialog
     * from none and never stacks a second one.
     */
    @Nullable
    private AlertDialog mWifiErrorDialog;
    /**
     * Same null-means-not-shown rule as mWifiErrorDialog, for the location error dialog.
     */
    @Nullable
    private AlertDialog mLocationErrorDialog;
    private NetworkSettingsViewModel mNetworkSettingsViewModel;
    private WiFiNetworksAdapter mNetworksAdapter;
    @BindView(R.id.text_view_f_evc_wi_fi_networks_select_title)
    TextView mHeaderTextView;
    @BindView(R.id.txt_view_f_wi_fi_networks_connected)
    TextView mConnectedText;
    @BindView(R.id.btn_f_evc_wi_fi_networks_continue)
    Button mConnectChecked;
    @BindView(R.id.txt_view_f_config_mode_txt)
    TextView mConfigModeText;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Empty string means no network is selected. It is written by the adapter's selection callback
     * and by the checked-SSID LiveData, and read by the click handlers and every connected-state
     * check.
     */
    private String selectedSSID = "";
    /**
     * Set true once the phone is confirmed on the selected network. The filtered-scan observer
     * resets it before checking, then reads it to decide whether the connected controls stay
     * visible.
     */
    private boolean mIsEvcConnect = false;
    /**
     * Nothing in this class changes it, so setChecked(mPosition, false) always targets adapter
     * position 0.
     */
    private int mPosition = 0;
    /**
     * Last filtered scan that contained at least one matching SSID. It is assigned only in the
     * filtered-networks observer, and the all-networks observer compares new results against it.
     */
    List<ScanResult> mOldScan = null;
    /**
     * Scratch lists of matching SSIDs from the old scan (this one) and the new scan (next). Both
     * are cleared and refilled on every all-networks update.
     */
    List<String> mEvcString = new  ArrayList<>();
    List<String> mNewEvcString = new ArrayList<>();
    Thread mThread = null;
    /**
     * Background thread for the second connection step. Each click interrupts the previous thread
     * and replaces it.
     */
    Thread mThread1 = null;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ConnectionTypeFragment newInstance() {
        Bundle args = new Bundle(1);
        ConnectionTypeFragment fragment = new ConnectionTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the given title in the arguments under "arg_network_settings_title".
     */
    public static ConnectionTypeFragment newInstance(String pTitle) {
        Bundle args = new Bundle(1);
        args.putString("arg_network_settings_title", pTitle);
        ConnectionTypeFragment fragment = new ConnectionTypeFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_connection_type;
    }

    /**
     * The ViewModel comes from the activity's provider, so other fragments of the same activity
     * share this instance and its LiveData. The component then injects that instance's own
     * dependencies.
     */
    @Override
    protected void injectDependency(ActivityComponent activityComponent) {
        mNetworkSettingsViewModel =
                ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        activityComponent.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View pView) {
        return ButterKnife.bind(this, pView);
    }


    /**
     * Order matters. The connected controls are hidden and the Next button disabled before
     * scanning, so nothing looks connected until an observer confirms it. The adapter is created
     * before the observers are registered because every scan observer calls mNetworksAdapter.
     */
    @Override
    protected void initView(Bundle bundle) {
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(),
                getResources().getString(R.string.text_network_settings_title));
        setComponentsVisibility(false);
        mConnectionBtn.setEnabled(false);
        mNetworkSettingsViewModel.startScanForEvcWiFiNetworks(getContext(), getActivity());
        mConnectChecked.setText(getContext().getString(R.string.text_continue));
        mNetworkSettingsViewModel.checkLocationAndWiFiEnabled(getContext());
        initNetworksRecyclerView();
        initDataObservers();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clears the ViewModel's connected-to-EVC data each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();


        mNetworkSettingsViewModel.clearMobileConnectedToEvcLiveData();

    }

    /**
     * Stops the loading dialog and the pull-to-refresh spinner while the screen is hidden. The
     * Wi-Fi broadcast is unregistered only when the ViewModel reports one is registered
     * (non-null).
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
        mySwipeRefreshLayout.setRefreshing(false);

        if (mNetworkSettingsViewModel.getWifiConnectionBroadcast() != null) {
            mNetworkSettingsViewModel.unregisterFromWifiConnectionBroadcast(getContext());
        }

    }

    /**
     * Runs the ViewModel's second connection step off the main thread for the selected SSID. The
     * thread does nothing if the activity is gone or finishing, or if no SSID is selected.
     */
    @OnClick(R.id.btn_f_evc_wi_fi_networks_next)
    void onSearchWiFiClick() {
        if (mThread1 != null) {
            mThread1.interrupt();
            mThread1 = null;
        }
        mThread1 = new Thread() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!selectedSSID.equals("")) {
                    mNetworkSettingsViewModel.connectMobileToEvcSecondStep(getContext(), selectedSSID);
                }

            }
        };
        mThread1.start();
    }
    /**
     * Continue handler. With Wi-Fi off it only shows a toast. When the phone is on the selected
     * network it stores that SSID as the checked device and opens WiFiNetworksFragment. Otherwise
     * it shows a toast and starts a new scan.
     */
    @OnClick(R.id.btn_f_evc_wi_fi_networks_continue)
    void onSearchWiFiChecked() {
        if(!mNetworkSettingsViewModel.getmWiFiUtils().isWifiEnabled()){
            Toast.makeText(getContext(), "wifi connection error:" + selectedSSID, Toast.LENGTH_LONG).show();
            return;
        }
        // The current SSID is compared in quoted form: for a selection of VEA_CH_1 it must equal
        // "\"VEA_CH_1\"". A bare SSID never matches.
        if (mNetworkSettingsViewModel.getmWiFiUtils().isConnectedToEvc() && ("\"" + selectedSSID + "\"").equals(mNetworkSettingsViewModel.getmWiFiUtils().getCurrentSSid())){
            mNetworkSettingsViewModel.setCheckedDeviceSSID(selectedSSID);
            mScreenNavigator.replaceFragment(WiFiNetworksFragment.newInstance(), true);
        } else {
            Toast.makeText(getContext(), "wifi connection error:" + selectedSSID, Toast.LENGTH_LONG).show();
            mNetworkSettingsViewModel.startScanForEvcWiFiNetworks(getContext(), getActivity());
        }
    }




    /**
     * Sets up pull-to-refresh and all LiveData observers.
     */
    private void initDataObservers() {
        mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Sets the spinner explicitly because the scan observers switch it off when
                // results arrive.
                mySwipeRefreshLayout.setRefreshing(true);
                mNetworkSettingsViewModel.startScanForEvcWiFiNetworks(getContext(), getActivity());
            }
        });
        // The LiveData belongs to the activity-scoped ViewModel, so observers left by an earlier
        // initView would still be attached. They are removed first so each update runs one
        // handler, not several.
        mNetworkSettingsViewModel.getmShowDialogLiveData().removeObservers(this);
        mNetworkSettingsViewModel.getIsEvcConnectOn().removeObservers(this);
        mNetworkSettingsViewModel.getAllWifiNetworksLiveData().removeObservers(this);
        mNetworkSettingsViewModel.getWifiNetworksLiveData().removeObservers(this);
        mNetworkSettingsViewModel.getCheckedSSID().removeObservers(this);
        mNetworkSettingsViewModel.getIsWiFiEnabledLiveData().removeObservers(this);
        mNetworkSettingsViewModel.getmShowDialogLiveData()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean showDialog) {
                        if (showDialog) {
                            showLoadingDialog(getString(R.string.text_dialog_loading));
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });
        // Integer status codes. 1 means connected: show the connected UI if the phone is on the
        // selected SSID, otherwise rescan. 0 means rescan and drop the dialog. 2 shows the
        // config-mode text, hides the list and shows a toast. 3 shows the loading dialog. Any
        // other value changes nothing.
        mNetworkSettingsViewModel.getIsEvcConnectOn().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer mCount) {

                if (mCount == 1) {
                    mIsEvcConnect = true;
                    hideLoadingDialog();

                    if (mNetworkSettingsViewModel.getmWiFiUtils().isConnectedToEvc() && ("\"" + selectedSSID + "\"").equals(mNetworkSettingsViewModel.getmWiFiUtils().getCurrentSSid())){
                        mConnectionBtn.setEnabled(true);
                        setComponentsVisibility(true);
                        mNetworksRecyclerView.setVisibility(View.VISIBLE);
                        mConfigModeText.setVisibility(View.GONE);
                    } else {
                        mNetworkSettingsViewModel.startScanForEvcWiFiNetworks(getContext(), getActivity());
                    }

                } else if(mCount == 0) {
                    mNetworkSettingsViewModel.startScanForEvcWiFiNetworks(getContext(), getActivity());
                    hideLoadingDialog();
                } else if(mCount == 2) {
                    mConnectionBtn.setEnabled(false);
                    setComponentsVisibility(false);
                    mNetworksRecyclerView.setVisibility(View.GONE);
                    mConfigModeText.setVisibility(View.VISIBLE);
                    // The toast is skipped when the fragment is no longer attached to an activity.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.check_evc_point), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    hideLoadingDialog();
                } else if(mCount == 3) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                }

            }
        });

        // Compares the matching SSIDs of the new full scan with those of mOldScan. If both sets
        // are non-empty and identical, it only refreshes the connected state. If they differ, it
        // reloads the adapter. If either set is empty, it shows the config-mode text.
        mNetworkSettingsViewModel.getAllWifiNetworksLiveData()
                .observe(this, new Observer<List<ScanResult>>() {
                    @Override
                    public void onChanged(@Nullable List<ScanResult> allNetWorks) {
                        // collect EVC networks of the previous scan and of the new one to compare them
                        mEvcString.clear();
                        mNewEvcString.clear();
                        if (mOldScan != null) {
                            for (ScanResult o:mOldScan) {
                                if (o.SSID.startsWith("VEA_CH_") || o.SSID.startsWith("VEA_T_CH") || o.SSID.startsWith("VEA_R_CH")) {
                                    mEvcString.add(o.SSID);
                                }
                            }
                        }
                        if (allNetWorks != null) {
                            for (ScanResult o:allNetWorks) {
                                if (o.SSID.startsWith("VEA_CH_") || o.SSID.startsWith("VEA_T_CH") || o.SSID.startsWith("VEA_R_CH")) {
                                    mNewEvcString.add(o.SSID);
                                }
                            }
                        }
                        // An empty old list means no filtered scan has been stored yet, or it had
                        // no matching SSIDs. An empty new list means nothing matched now. Either
                        // case falls through to the final else.
                        if (!mEvcString.isEmpty() && !mNewEvcString.isEmpty()) {
                            if (mEvcString.size() == mNewEvcString.size()) {
                                // count tallies every equal pair across both lists. For old [A,B]
                                // and new [B,A], count is 2 and the sets match, so the scan is
                                // treated as unchanged. For [A,A] and [A,A], count is 4, not 2, so
                                // the adapter is reloaded instead.
                                int count = 0;
                                for (String t:mEvcString) {
                                    for (String t1:mNewEvcString) {
                                        if (t.equals(t1)) {
                                            count++;
                                        }
                                    }
                                }
                                if (mEvcString.size() == count && new HashSet<>(mEvcString).equals(new HashSet<>(mNewEvcString))) {
                                    // Unchanged scan: when the phone is on the selected SSID, that
                                    // row is re-checked and the connected controls are shown.
                                    // Otherwise only the dialog is closed and the list is left as
                                    // it is.
                                    if (mNetworkSettingsViewModel.getmWiFiUtils().isConnectedToEvc() && ("\"" + selectedSSID + "\"").equals(mNetworkSettingsViewModel.getmWiFiUtils().getCurrentSSid())){
                                        mIsEvcConnect = true;
                                        mConnectionBtn.setEnabled(true);
                                        mNetworksAdapter.setChecked(mNetworksAdapter.getEvcPosition(selectedSSID), true);
                                        setComponentsVisibility(true);
                                        mNetworksRecyclerView.setVisibility(View.VISIBLE);
                                        mConfigModeText.setVisibility(View.GONE);
                                        hideLoadingDialog();
                                    } else {
                                        hideLoadingDialog();
                                    }

                                } else {
                                    // A returned 0 is treated as nothing listable, so the
                                    // config-mode text replaces the list.
                                    int countTemp = mNetworksAdapter.setWiFiNetworksWithEvc(allNetWorks, true);
                                    if (countTemp == 0) {
                                        mConfigModeText.setVisibility(View.VISIBLE);
                                        mNetworksRecyclerView.setVisibility(View.GONE);
                                        hideLoadingDialog();
                                        setComponentsVisibility(false);
                                    } else {
                                        mConfigModeText.setVisibility(View.GONE);
                                        mNetworksRecyclerView.setVisibility(View.VISIBLE);
                                        mConnectionBtn.setEnabled(false);
                                        setComponentsVisibility(false);
                                        // The list changed, so any earlier selection no longer
                                        // holds. The button is disabled and row mPosition is
                                        // unchecked.
                                        mNetworksAdapter.setChecked(mPosition, false);
                                        hideLoadingDialog();
                                    }
                                }
                            } else {
                                // Sizes differ. The new scan's matches are counted again, and a
                                // count of zero shows the config-mode text instead of touching the
                                // adapter.
                                int evcCount = 0;
                                for (ScanResult s :allNetWorks) {
                                    if (s.SSID.startsWith("VEA_CH_") || (s.SSID.startsWith("VEA_T_CH") || (s.SSID.startsWith("VEA_R_CH")))) {
                                        evcCount++;
                                    }
                                }
                                if(evcCount == 0){
                                    mConfigModeText.setVisibility(View.VISIBLE);
                                    mNetworksRecyclerView.setVisibility(View.GONE);
                                    hideLoadingDialog();
                                    setComponentsVisibility(false);
                                    mySwipeRefreshLayout.setRefreshing(false);
                                } else {
                                    int countTemp = mNetworksAdapter.setWiFiNetworksWithEvc(allNetWorks, true);
                                    if (countTemp == 0) {
                                        mConfigModeText.setVisibility(View.VISIBLE);
                                        mNetworksRecyclerView.setVisibility(View.GONE);
                                        hideLoadingDialog();
                                        setComponentsVisibility(false);
                                    } else {
                                        // Adapter loaded. If the phone is already on the selected
                                        // SSID, the connected UI is restored for that row.
                                        // Otherwise the list is shown with nothing checked.
                                        if (mNetworkSettingsViewModel.getmWiFiUtils().isConnectedToEvc() && ("\"" + selectedSSID + "\"").equals(mNetworkSettingsViewModel.getmWiFiUtils().getCurrentSSid())){
                                            mIsEvcConnect = true;
                                            mConnectionBtn.setEnabled(true);
                                            mNetworksAdapter.setChecked(mNetworksAdapter.getEvcPosition(selectedSSID), true);
                                            setComponentsVisibility(true);
                                            mNetworksRecyclerView.setVisibility(View.VISIBLE);
                                            mConfigModeText.setVisibility(View.GONE);
                                            // Even when connected, the connected controls are
                                            // hidden again if the selected SSID is not among the
                                            // adapter's items.
                                            if (mNetworksAdapter.getWifiNetworks().size() != 0) {
                                                boolean connectTo = false;
                                                for (WiFiNetworkItem g:mNetworksAdapter.getWifiNetworks()) {
                                                    if (g.getScanResult().SSID.equals(selectedSSID)) {
                                                        connectTo = true;
                                                    }
                                                }
                                                if (!connectTo){
                                                    setComponentsVisibility(false);
                                                }

                                            }
                                            hideLoadingDialog();
                                        } else {
                                            mConfigModeText.setVisibility(View.GONE);
                                            mNetworksRecyclerView.setVisibility(View.VISIBLE);
                                            mConnectionBtn.setEnabled(false);
                                            setComponentsVisibility(false);
                                            mNetworksAdapter.setChecked(mPosition, false);
                                            hideLoadingDialog();
                                        }
                                    }
                                }
                            }
                        } else {
                            // The adapter still receives this scan, but the list is hidden and the
                            // config-mode text is shown.
                            mNetworksAdapter.setWiFiNetworksWithEvc(allNetWorks, true);
                            mConfigModeText.setVisibility(View.VISIBLE);
                            mNetworksRecyclerView.setVisibility(View.GONE);
                            hideLoadingDialog();
                            setComponentsVisibility(false);
                        }

                    }
                });


        // Handles the filtered scan. It counts matching SSIDs, and with none it shows the
        // config-mode text. Otherwise it loads the adapter, remembers the scan as mOldScan, clears
        // the selection state and then rebuilds the connected state from the phone's current SSID.
        mNetworkSettingsViewModel.getWifiNetworksLiveData()
                .observe(this, new Observer<List<ScanResult>>() {
                    @Override
                    public void onChanged(@Nullable List<ScanResult> networks) {


                        int evcCount = 0;
                        for (ScanResult s :networks) {
                            if (s.SSID.startsWith("VEA_CH_") || (s.SSID.startsWith("VEA_T_CH") || (s.SSID.startsWith("VEA_R_CH")))) {
                                evcCount++;
                            }
                        }
                        if(evcCount == 0){
                            mConfigModeText.setVisibility(View.VISIBLE);
                            mNetworksRecyclerView.setVisibility(View.GONE);
                            hideLoadingDialog();
                            setComponentsVisibility(false);
                            mySwipeRefreshLayout.setRefreshing(false);
                        } else {

                            int countTemp = mNetworksAdapter.setWiFiNetworksWithEvc(networks, true);
                            // Only scans with at least one match reach this line, so the
                            // all-networks observer always compares against a scan that had
                            // matches.
                            mOldScan = networks;

                            // Reset before the connected check so a true left over from an earlier
                            // scan cannot keep the connected controls visible.
                            mIsEvcConnect = false;

                            mConnectionBtn.setEnabled(false);
                            mNetworksAdapter.setChecked(mPosition, false);
                            mySwipeRefreshLayout.setRefreshing(false);
                            // Same connected-state restore as in the all-networks observer,
                            // including hiding the controls when the selected SSID is not in the
                            // adapter.
                            if (mNetworkSettingsViewModel.getmWiFiUtils().isConnectedToEvc() && ("\"" + selectedSSID + "\"").equals(mNetworkSettingsViewModel.getmWiFiUtils().getCurrentSSid())){
                                mIsEvcConnect = true;
                                mConnectionBtn.setEnabled(true);
                                mNetworksAdapter.setChecked(mNetworksAdapter.getEvcPosition(selectedSSID), true);
                                setComponentsVisibility(true);
                                mNetworksRecyclerView.setVisibility(View.VISIBLE);
                                mConfigModeText.setVisibility(View.GONE);
                                if (mNetworksAdapter.getWifiNetworks().size() != 0) {
                                    boolean connectTo = false;
                                    for (WiFiNetworkItem g:mNetworksAdapter.getWifiNetworks()) {
                                        if (g.getScanResult().SSID.equals(selectedSSID)) {
                                            connectTo = true;
                                        }
                                    }
                                    if (!connectTo){
                                        setComponentsVisibility(false);
                                    }

                                }
                                hideLoadingDialog();
                            }

                            // Runs after the connected check, so a count of 0 from the adapter
                            // overrides it and shows the config-mode text anyway.
                            if(countTemp == 0){
                                mConfigModeText.setVisibility(View.VISIBLE);
                                mNetworksRecyclerView.setVisibility(View.GONE);
                                hideLoadingDialog();
                                setComponentsVisibility(false);
                            } else {
                                // The connected controls stay visible only if the check above
                                // confirmed the phone is on the selected network.
                                if (!mIsEvcConnect) {
                                    setComponentsVisibility(false);
                                }
                                mConfigModeText.setVisibility(View.GONE);
                                mNetworksRecyclerView.setVisibility(View.VISIBLE);
                                hideLoadingDialog();


                            }

                        }



                    }
                });


        // A checked SSID published by the ViewModel replaces the local selection, and may set it
        // to null.
        mNetworkSettingsViewModel.getCheckedSSID().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                selectedSSID = s;
            }
        });
        mNetworkSettingsViewModel.getIsWiFiEnabledLiveData()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isEnabled) {
                    }
                });

        // The location observer is registered only on Android 6.0 (API 23) and above. A null value
        // is ignored, false opens the location error dialog and true closes it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mNetworkSettingsViewModel.getIsLocationEnabledLiveData().removeObservers(this);
            mNetworkSettingsViewModel.getIsLocationEnabledLiveData()
                    .observe(this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean isEnabled) {
                            if (isEnabled!= null) {
                                if (!isEnabled) {
                                    showLocationErrorDialog();
                                } else {
                                    hideLocationErrorDialog();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Closes the loading dialog first. Returns early if a Wi-Fi error dialog is already open. The
     * dialog's button both dismisses it and clears the field, so a later call can show it again.
     */
    private void showWifiErrorDialog() {
        hideLoadingDialog();
        if (mWifiErrorDialog != null) {
            return;
        }
        mWifiErrorDialog = showErrorDialog(getString(R.string.text_error_wi_fi_disabled_title),
                getString(R.string.text_error_wi_fi_disabled_body),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mWifiErrorDialog.dismiss();
                        mWifiErrorDialog = null;
                    }
                });
    }

    /**
     * Dismisses the Wi-Fi error dialog if one is open and clears the field. Calling it with no
     * dialog open does nothing.
     */
    private void hideWiFiErrorDialog() {
        if (mWifiErrorDialog != null) {
            mWifiErrorDialog.dismiss();
            mWifiErrorDialog = null;
        }
    }

    /**
     * Same pattern as showWifiErrorDialog, using the location error texts and
     * mLocationErrorDialog.
     */
    private void showLocationErrorDialog() {
        hideLoadingDialog();
        if (mLocationErrorDialog != null) {
            return;
        }
        mLocationErrorDialog = showErrorDialog(getString(R.string.text_error_location_disabled_title),
                getString(R.string.text_error_location_disabled_body),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLocationErrorDialog.dismiss();
                        mLocationErrorDialog = null;
                    }
                });
    }

    /**
     * Dismisses the location error dialog if one is open and clears the field, so the next false
     * value from the location LiveData can show it again.
     */
    private void hideLocationErrorDialog() {
        if (mLocationErrorDialog != null) {
            mLocationErrorDialog.dismiss();
            mLocationErrorDialog = null;
        }
    }

    /**
     * Any earlier adapter is emptied and dropped before a new one is attached, so the list never
     * mixes items from two adapters.
     */
    private void initNetworksRecyclerView() {
        mNetworksRecyclerView.addItemDecoration(new WifiNetworkItemDecoration(getContext()));

        if (mNetworksAdapter != null) {
            mNetworksAdapter.clearWifiNetworks();
            mNetworksAdapter = null;
        }
        mNetworksRecyclerView.clearOnChildAttachStateChangeListeners();

                mNetworksAdapter =
                new WiFiNetworksAdapter(new WiFiNetworksAdapter.OnWiFiNetworkCheckedListener() {
                    @Override
                    public void onSelectedChanged() {
                        if (mNetworksAdapter.isAnyNetworkChecked()) {
                            selectedSSID = mNetworksAdapter.getCheckedNetworkSSID();
                            mConnectionBtn.setEnabled(true);
                        } else {
                            mConnectionBtn.setEnabled(false);
                            selectedSSID = "";

                        }
                        setComponentsVisibility(false);
                    }

                    @Override
                    public void onChecked(int position, boolean checked) {

                    }
                });
        mNetworksRecyclerView.setAdapter(mNetworksAdapter);
    }

    /**
     * true shows the connected text and the Continue button and hides Next. false or null does the
     * reverse. For example, setComponentsVisibility(null) leaves only the Next button visible.
     */
    private void setComponentsVisibility(Boolean pIsConnected) {
        mConnectionBtn.setVisibility(pIsConnected != null && pIsConnected ? View.GONE : View.VISIBLE);
        mConnectedText.setVisibility(pIsConnected != null && pIsConnected ? View.VISIBLE : View.GONE);
        mConnectChecked.setVisibility(pIsConnected == null || !pIsConnected ? View.GONE : View.VISIBLE);
    }


}
