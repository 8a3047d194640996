/*
 * Lists nearby Wi-Fi networks and lets the user check one and continue to the password screen,
 * switch to WPS, or confirm the EVC's connection. All state comes from the activity-scoped
 * NetworkSettingsViewModel through LiveData observers registered in initView. Loading changes
 * reach the search animation as messages on mHandler, which reposts itself every
 * SEARCH_ANIM_DURATION until a hide message arrives. connectBtnCheck ties a tap on the checked
 * image to the add-device result, and isConnected keeps the last cloud state for back presses.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Animatable;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.utility.IOnBackPressed;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.adapter.networks.WiFiNetworksAdapter;
import com.welderia.drivegreen.view.adapter.networks.WifiNetworkItemDecoration;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

import java.util.List;

public class WiFiNetworksFragment extends BaseInjectFragment<ActivityComponent> implements Handler.Callback, IOnBackPressed {

    /**
     * Milliseconds between restarts of the search drawable, because startSearchAnimating reposts
     * MSG_SHOW_SEARCH_VIEW with this delay.
     */
    private static final int SEARCH_ANIM_DURATION = 1200;
    @BindView(R.id.text_view_f_wi_fi_networks_select_title)
    TextView mHeaderTextView;

    @BindView(R.id.text_view_f_create_evc_error) TextView mErrorText;
    @BindView(R.id.text_wi_fi_alert) TextView mTextAlert;

    @BindView(R.id.btn_f_wi_fi_networks_next)
    Button mNextBtn;
    @BindView(R.id.btn_f_connected_devices_add_new_evc) Button mAddNewEvc;

    @BindView(R.id.recycler_view_f_wi_fi_networks)
    RecyclerView mNetworksRecyclerView;

    @BindView(R.id.txt_view_f_wi_fi_networks_connected)
    TextView mConnectedText;

    @BindView(R.id.img_f_wi_fi_networks_checked)
    ImageView mCheckedImage;

    @BindView(R.id.img_f_wi_fi_networks_search)
    ImageView mImageViewSearch;

    @BindView(R.id.txt_f_wi_fi_networks_search)
    TextView mTextViewSearch;

    private NetworkSettingsViewModel mNetworkSettingsViewModel;
    private WiFiNetworksAdapter mNetworksAdapter;

    /**
     * Set to 1 by onCheckedClick, and set back to 0 only after a successful add-device result has
     * navigated. While it is 0, add-device results are ignored, including a value LiveData
     * redelivers when the observer starts.
     */
    private int connectBtnCheck = 0;
    /**
     * Null until stopSearchAnimating first copies the cloud-connected value. onBackPressed
     * finishes the activity only when this copy is true.
     */
    Boolean isConnected = null;

    /**
     * The arguments bundle is empty, so the fragment needs no input beyond the shared view model.
     */
    public static WiFiNetworksFragment newInstance() {
        Bundle args = new Bundle();
        WiFiNetworksFragment fragment = new WiFiNetworksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependency(ActivityComponent activityComponent) {
        // Getting the view model through the activity gives this fragment the same instance as the
        // other network-settings fragments in that activity, so scan, SSID and connection state
        // carry over between screens.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        activityComponent.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View view) {
        return ButterKnife.bind(this, view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list layout is restored here because the failed add-device branch hides these views
        // and shows the error views instead.
        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_network_settings_title));
        mHeaderTextView.setVisibility(View.VISIBLE);
        mNextBtn.setVisibility(View.VISIBLE);
        mNetworksRecyclerView.setVisibility(View.VISIBLE);
        mConnectedText.setVisibility(View.VISIBLE);
        mCheckedImage.setVisibility(View.VISIBLE);
        mTextAlert.setVisibility(View.VISIBLE);
        mAddNewEvc.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);

        // The adapter must exist before the observers are registered, since the network and SSID
        // observers write straight into mNetworksAdapter.
        initNetworksRecyclerView();
        initDataObservers();

        // Scan results come back through getWifiNetworksLiveData, not as a return value.
        mNetworkSettingsViewModel.startScanForWiFiNetworks(getContext(), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Posting the hide message makes stopSearchAnimating run after onPause returns. It cancels
        // any queued show message, so the animation loop stops while the fragment is paused.
        mHandler.sendEmptyMessage(MSG_HIDE_SEARCH_VIEW);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the network callback held by the shared view model when this fragment is
        // destroyed.
        mNetworkSettingsViewModel.unregisterNetworkCallback();
        super.onDestroy();
    }

    /**
     * Search codes drive the repeating animation, and loading codes go to the dialog helpers. All
     * codes must stay distinct because handleMessage switches on them.
     */
    private static final int MSG_SHOW_SEARCH_VIEW = 1001;
    private static final int MSG_HIDE_SEARCH_VIEW = 1002;

    private static final int MSG_SHOW_LOADING_DIALOG = 4096;
    private static final int MSG_UPDATE_LOADING_MESSAGE = 4097;
    private static final int MSG_HIDE_LOADING_DIALOG = 4098;

    /**
     * Handler(Callback) binds to the looper of the thread that builds the fragment, so each
     * message runs there and reaches handleMessage below.
     */
    private final Handler mHandler = new Handler(this);

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for the five known codes and false otherwise, and a false result lets
        // Handler fall back to its own handleMessage.
        boolean handled = true;
        switch (msg.what) {
            case MSG_SHOW_LOADING_DIALOG: {
                handled = handleShowLoadingDialog(msg);
                break;
            }
            case MSG_UPDATE_LOADING_MESSAGE: {
                handled = handleUpdateLoadingDialog(msg);
                break;
            }
            case MSG_HIDE_LOADING_DIALOG: {
                handled = handleHideLoadingDialog();
                break;
            }
            case MSG_SHOW_SEARCH_VIEW: {
                startSearchAnimating();
                break;
            }
            case MSG_HIDE_SEARCH_VIEW: {
                stopSearchAnimating();
                break;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @OnClick(R.id.btn_f_wi_fi_networks_next)
    void onNextClick() {
        // Resets the connection LiveData to false before the password screen replaces this one.
        mNetworkSettingsViewModel.setConnectionLiveData(false);
        mScreenNavigator.replaceFragment(WiFiNetworkPasswordFragment.newInstance(), true);
    }

    @OnClick(R.id.img_f_wi_fi_networks_checked)
    void onCheckedClick() {
        // A background thread flags the loading dialog, unless the activity is finishing. The
        // dialog observer in initDataObservers then shows it.
        Thread loadingThread = new Thread() {
            @Override
            public void run() {
                boolean shouldShowLoadingDialog = !getActivity().isFinishing();
                if (shouldShowLoadingDialog) {
                    mNetworkSettingsViewModel.setmShowConnectedDialogLiveData(true);
                }
            }
        };
        loadingThread.setPriority(Thread.MAX_PRIORITY);
        loadingThread.start();

        mNetworkSettingsViewModel.setmOwner(getActivity());
        // The flag is set before the check starts, so the add-device observer acts on whatever
        // result finishSetupCheckEVC produces.
        connectBtnCheck = 1;
        mNetworkSettingsViewModel.finishSetupCheckEVC(getContext(), "EVC02");
    }

    @OnClick(R.id.btn_f_wi_fi_networks_wps)
    void onWpsClick() {
        mScreenNavigator.replaceFragment(WpsConnectionFragment.newInstance(), true);
    }

    @OnClick(R.id.btn_f_connected_devices_add_new_evc)
    void onAddNewEvcClick(){
        // Starts a new NetworkSettingsActivity and finishes the current one, which drops this
        // screen's error state.
        NetworkSettingsActivity.start(getActivity());
        getActivity().finish();
    }

    private void initDataObservers() {
        // True shows the loading dialog with the standard loading text, and any other value hides
        // it.
        mNetworkSettingsViewModel.getmShowConnectedDialogLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show) {
                    showLoadingDialog(getString(R.string.text_dialog_loading));
                } else {
                    hideLoadingDialog();
                }
            }
        });

        // On success after a tap, opens ConnectedDevicesFragment and clears the flag. On false or
        // null after a tap, switches to the error layout: list, header and actions hidden, error
        // text and add-new-EVC button shown.
        mNetworkSettingsViewModel.getIsAddingNewDeviceSuccessfulLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isNewDevice) {
                if (isNewDevice != null && isNewDevice) {
                    if (connectBtnCheck == 1) {
                        mScreenNavigator.replaceFragment(ConnectedDevicesFragment.newInstance(), true);
                        connectBtnCheck = 0;
                    }
                } else {
                    if (connectBtnCheck == 1) {
                        mHeaderTextView.setVisibility(View.GONE);
                        mNextBtn.setVisibility(View.GONE);
                        mNetworksRecyclerView.setVisibility(View.GONE);
                        mConnectedText.setVisibility(View.GONE);
                        mCheckedImage.setVisibility(View.GONE);
                        mTextAlert.setVisibility(View.GONE);
                        mAddNewEvc.setVisibility(View.VISIBLE);
                        mErrorText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The loading flag goes through the handler instead of direct calls, so show and hide are
        // ordered with the self-reposting show message and a hide can cancel it.
        mNetworkSettingsViewModel.getIsShowLoadingDialog().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if (show != null && show) {
                    mHandler.sendEmptyMessage(MSG_SHOW_SEARCH_VIEW);
                } else {
                    mHandler.sendEmptyMessage(MSG_HIDE_SEARCH_VIEW);
                }
            }
        });

        // Each new scan list replaces the adapter's contents, and a null list is passed on
        // unchanged.
        mNetworkSettingsViewModel.getWifiNetworksLiveData().observe(this, new Observer<List<ScanResult>>() {
            @Override
            public void onChanged(@Nullable List<ScanResult> wifiNetworks) {
                mNetworksAdapter.setWiFiNetworksWithEvc(wifiNetworks, false);
            }
        });

        // Marks the row whose SSID matches the currently connected network.
        mNetworkSettingsViewModel.getConnectedSSIDLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String connectedSSID) {
                mNetworksAdapter.setChecked(connectedSSID);
            }
        });

        // Connected hides Next and shows the connected text and checked image. Null counts as not
        // connected.
        mNetworkSettingsViewModel.getIsEvcConnectedToCloudLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isConnectedToCloud) {
                setComponentsVisibility(isConnectedToCloud);

                if (isConnectedToCloud != null && isConnectedToCloud) {

                } else {

                }
            }
        });
    }

    /**
     * When a row is checked, the adapter updates first, then the view model gets the checked SSID.
     * Next stays enabled only while some network is checked.
     */
    private void initNetworksRecyclerView() {
        mNetworksRecyclerView.addItemDecoration(new WifiNetworkItemDecoration(getContext()));
        mNetworksAdapter = new WiFiNetworksAdapter(new WiFiNetworksAdapter.OnWiFiNetworkCheckedListener() {
            @Override
            public void onChecked(int position, boolean checked) {
                mNetworksAdapter.setChecked(position, checked);
                mNetworkSettingsViewModel.setCheckedSSID(mNetworksAdapter.getCheckedNetworkSSID());
                mNextBtn.setEnabled(mNetworksAdapter.isAnyNetworkChecked());
            }

            @Override
            public void onSelectedChanged() {

            }
        });
        mNetworksRecyclerView.setAdapter(mNetworksAdapter);
    }

    /**
     * A null value is treated like false, so Next stays visible until a true value arrives.
     */
    private void setComponentsVisibility(Boolean isConnectedToCloud) {
        mNextBtn.setVisibility((isConnectedToCloud != null && isConnectedToCloud) ? View.GONE : View.VISIBLE);
        mConnectedText.setVisibility((isConnectedToCloud != null && isConnectedToCloud) ? View.VISIBLE : View.GONE);
        mCheckedImage.setVisibility((isConnectedToCloud != null && isConnectedToCloud) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_wi_fi_networks;
    }

    /**
     * Removing a pending show message first keeps at most one repost queued. The header and Next
     * become INVISIBLE, which keeps their layout space. For example, a load lasting 3000 ms
     * restarts the drawable at 0, 1200 and 2400 ms, and the hide at 3000 ms removes the repost due
     * at 3600.
     */
    private void startSearchAnimating() {
        mHandler.removeMessages(MSG_SHOW_SEARCH_VIEW);
        mImageViewSearch.setVisibility(View.VISIBLE);
        mTextViewSearch.setVisibility(View.VISIBLE);
        mNextBtn.setVisibility(View.INVISIBLE);
        mHeaderTextView.setVisibility(View.INVISIBLE);
        if (mImageViewSearch.getDrawable() instanceof Animatable) {
            ((Animatable)mImageViewSearch.getDrawable()).start();
        }
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_SEARCH_VIEW, SEARCH_ANIM_DURATION);
    }

    @SuppressLint("RestrictedApi")
    private void stopSearchAnimating() {
        mHandler.removeMessages(MSG_SHOW_SEARCH_VIEW);
        if (mImageViewSearch == null) {
            return;
        }
        if (mImageViewSearch.getDrawable() instanceof Animatable) {
            Animatable animatable = (Animatable)mImageViewSearch.getDrawable();
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
        mImageViewSearch.setVisibility(View.GONE);
        mTextViewSearch.setVisibility(View.GONE);
        if (mErrorText.getVisibility() != View.VISIBLE) {
            mHeaderTextView.setVisibility(View.VISIBLE);
        }
        isConnected = mNetworkSettingsViewModel.getIsEvcConnectedToCloudLiveData().getValue();
        mNextBtn.setVisibility((isConnected != null && isConnected) ? View.GONE : View.VISIBLE);
    }

    /**
     * Finishes the activity only when the last copied cloud state is true. For false or null, this
     * method does nothing.
     */
    @Override
    public void onBackPressed() {
        if (isConnected != null){
            if (isConnected){
                if (getActivity() != null){
                    getActivity().finish();
                }
            }
        }
    }
}
