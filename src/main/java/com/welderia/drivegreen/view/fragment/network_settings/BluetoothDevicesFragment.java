/*
 * Lists nearby and already bonded Bluetooth devices whose names start with BLUETOOTH_MODEL_NAME,
 * so the user can pick one and go on to pairing. initView attaches observers to the
 * NetworkSettingsViewModel, which is shared with the activity. A permission LiveData observer
 * detaches itself on success and checks that Bluetooth is on. A Bluetooth on/off observer starts
 * discovery or shows an error dialog, and a discovery-state observer toggles the loading icon. A
 * forever observer adds each matching discovered device to the list. The list adapter is rebuilt
 * in each onResume, discovery is cancelled in onPause, and the two forever observers are detached
 * in onDestroyView. The checked device is stored in the view model, where the pairing screen reads
 * it.
 */
package com.welderia.drivegreen.view.fragment.network_settings;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.di.activity.ActivityComponent;
import com.welderia.drivegreen.view.adapter.networks.BluetoothDeviceAdapter;
import com.welderia.drivegreen.view.adapter.networks.WifiNetworkItemDecoration;
import com.welderia.drivegreen.view.core.BaseInjectFragment;
import com.welderia.drivegreen.view.viewmodel.network_settings.NetworkSettingsViewModel;

public class BluetoothDevicesFragment extends BaseInjectFragment<ActivityComponent> {

    /**
     * Prefix a device name must start with to be listed; it applies to both discovered and bonded
     * devices, and devices with a null name are skipped.
     */
    public static final String BLUETOOTH_MODEL_NAME = "WELDERIA_EVC04";

    private NetworkSettingsViewModel mNetworkSettingsViewModel;

    /**
     * Registered with observeForever, so it keeps firing while the fragment is stopped and must be
     * removed in onDestroyView.
     */
    private Observer<BluetoothDevice> mBluetoothDevicesObserver;

    private Observer<Resource<Boolean>> mPermissionObserver;

    /**
     * Replaced in every onResume by initNetworksRecyclerView and null before the first resume,
     * which is why hideLoadingIcon and setPairedBluetoothDevices check it.
     */
    private BluetoothDeviceAdapter mBluetoothDevicesAdapter;
    @BindView(R.id.btn_f_evc_bluetooth_next)
    Button nextBtn;
    @BindView(R.id.recycler_view_f_evc_bluetooth_networks)
    RecyclerView bluetoothAdapter;
    /**
     * Non-null only while the Bluetooth-disabled dialog is open; showBlutoothErrorDialog uses this
     * so a second dialog is never stacked on the first.
     */
    @Nullable
    private AlertDialog mBluetoothErrorDialog;
    @BindView(R.id.search_gift)
    ProgressBar loadingIcon;

    private Context mContext;
    @BindView(R.id.swiperefresh_bluetooth)
    SwipeRefreshLayout mySwipeRefreshLayout;

    @BindView(R.id.txt_view_f_bluetooth_mode_txt)
    TextView mModeText;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static BluetoothDevicesFragment newInstance() {
        Bundle bundle = new Bundle();
        BluetoothDevicesFragment bluetoothDevicesFragment = new BluetoothDevicesFragment();
        bluetoothDevicesFragment.setArguments(bundle);
        return bluetoothDevicesFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.select_bluetooth_device_layout;
    }

    @Override
    protected void injectDependency(ActivityComponent component) {
        // Scoped to the activity, so this fragment and BluetoothPairingFragment get the same view
        // model instance and share the selected device through it.
        mNetworkSettingsViewModel = ViewModelProviders.of(getActivity()).get(NetworkSettingsViewModel.class);
        component.inject(mNetworkSettingsViewModel);
    }

    @Override
    protected Unbinder bindButterView(View rootView) {
        return ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mNetworkSettingsViewModel.initBluetoothLiveData(this);

        mNetworkSettingsViewModel.setScreenTitleIfNeeded(getActivity(), getResources().getString(R.string.text_bluetooth_pairing));

        mContext = getContext();
        bluetoothAdapter.addItemDecoration(new WifiNetworkItemDecoration(getContext()));
        // Next stays off until a device is checked in the list; onSelectedChanged turns it on.
        nextBtn.setEnabled(false);
        nextBtn.setClickable(false);

        // The swipe spinner's end offset is 0 and onRefresh clears refreshing at once, so progress
        // is shown by the loading icon instead.
        mySwipeRefreshLayout.setProgressViewEndTarget(false, 0);

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh restarts from an empty list: the scan is cancelled, the list
                        // cleared, then the scan restarted and matching bonded devices added back.
                        cancelDiscovery();
                        mySwipeRefreshLayout.setRefreshing(false);
                        mBluetoothDevicesAdapter.clearBluetoothDevices();
                        startDiscovery();
                        setPairedBluetoothDevices();
                    }
                }
        );

        // observer future discovered bluetooth devices
        mBluetoothDevicesObserver = new Observer<BluetoothDevice>() {
            @Override
            public void onChanged(@Nullable BluetoothDevice bluetoothDevice) {
                // Bonded devices are added here too when the list is empty, so a list emptied by a
                // refresh or a resume gets them back on the first discovery result.
                if (bluetoothDevice != null) {
                    // when adapter is empty add paired devices
                    if (mBluetoothDevicesAdapter.getItemCount() == 0) { setPairedBluetoothDevices(); }
                    // if device is evc add to list
                    if (bluetoothDevice.getName() != null && bluetoothDevice.getName().startsWith(BLUETOOTH_MODEL_NAME)) {
                        mBluetoothDevicesAdapter.setBluetoothDevicesWithEvc(bluetoothDevice, false);
                    }
                }
            }
        };
        // observeForever keeps delivering results while the fragment is stopped; onDestroyView
        // removes it.
        mNetworkSettingsViewModel.listenBluetoothDevices().observeForever(mBluetoothDevicesObserver);

        // first check location service
        final LiveData mlocationObserver = mNetworkSettingsViewModel.getPermissionGuaranteedLiveData();

        // Resets the shared permission state to loading before the observer is attached; postValue
        // applies it later on the main thread.
        mNetworkSettingsViewModel.getPermissionGuaranteedLiveData().postValue(Resource.loading(null));
        mPermissionObserver = new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(@Nullable Resource<Boolean> booleanResource) {
                // Status is compared as a string. On success, observing stops and the code checks
                // that Bluetooth is on. On error, the permission and location check runs again, so
                // it repeats until it succeeds. Loading is ignored.
                if (booleanResource.getStatus().equals("success")) {
                    // remove observer and check bluetooth service
                    mlocationObserver.removeObserver(this);
                    checkBluetoothEnable();
                } else if (booleanResource.getStatus().equals("error")) {
                    mNetworkSettingsViewModel.checkBluetoothAndLocationPermission(getContext());
                }
            }
        };
        mlocationObserver.observeForever(mPermissionObserver);

        // observer bluetooth status
        mNetworkSettingsViewModel.listenBluetoothState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Every change dismisses an open dialog first, so turning Bluetooth off shows a
                // fresh dialog and turning it on removes it.
                if (aBoolean != null) {
                    hideBlutoothErrorDialog();
                    if (aBoolean) {
                        startDiscovery();
                    } else {
                        showBlutoothErrorDialog();
                    }
                }
            }
        });

        // observer discovering bluetooth devices status
        mNetworkSettingsViewModel.listenBluetoothDiscoveryState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isDiscovering) {
                if (isDiscovering != null) {
                    if (isDiscovering) {
                        showLoadingIcon();
                    } else {
                        hideLoadingIcon();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mNetworkSettingsViewModel.checkBluetoothAndLocationPermission(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, which also refills matching bonded devices through
        // setPairedBluetoothDevices.
        initNetworksRecyclerView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Scanning stops while the fragment is in the background, but the forever device observer
        // stays attached until onDestroyView.
        hideLoadingIcon();
        cancelDiscovery();
    }

    @Override
    public void onDestroyView() {
        // Both observers were registered with observeForever and would otherwise keep referring to
        // this fragment after its view is gone.
        mNetworkSettingsViewModel.listenBluetoothDevices().removeObserver(mBluetoothDevicesObserver);
        mNetworkSettingsViewModel.getPermissionGuaranteedLiveData().removeObserver(mPermissionObserver);
        super.onDestroyView();
    }

    private void startDiscovery() {
        mNetworkSettingsViewModel.startBluetoothDiscovery();
    }

    private void cancelDiscovery() {
        mNetworkSettingsViewModel.cancelBluetoothDiscovery();
    }

    /**
     * Runs once the permission check succeeds. If Bluetooth is on, it starts a scan and asks for
     * the permission check again. Otherwise it shows the disabled dialog.
     */
    void checkBluetoothEnable() {

        if (mNetworkSettingsViewModel.isBluetoothEnabled()) {
            startDiscovery();
            mNetworkSettingsViewModel.checkBluetoothAndLocationPermission(getContext());
        } else {
            showBlutoothErrorDialog();
        }
    }


    private void showLoadingIcon() {
        mModeText.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);
    }


    /**
     * The hint text returns only when the scan ends with an empty list; with a null adapter it is
     * left as it is.
     */
    private void hideLoadingIcon() {
        if (mBluetoothDevicesAdapter !=null && mBluetoothDevicesAdapter.getItemCount() == 0) {
            mModeText.setVisibility(View.VISIBLE);
        }
        loadingIcon.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_f_evc_bluetooth_next)
    void onNextClick() {
        BluetoothPairingFragment bluetoothPairingFragment = BluetoothPairingFragment.newInstance();
        // No device is handed over here; the pairing fragment reads the selection from the shared
        // view model.
        mScreenNavigator.replaceFragment(bluetoothPairingFragment, true);

    }

    private void showBlutoothErrorDialog() {

        hideLoadingDialog();
        // Only one dialog at a time: while one is open, further calls do nothing.
        if (mBluetoothErrorDialog != null) {
            return;
        }

        mBluetoothErrorDialog = showErrorDialog(
                getString(R.string.text_error_bluetooth_disabled_title),
                getString(R.string.text_error_bluetooth_disabled_body),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the field lets a later disabled state show the dialog again.
                        // The button then asks the view model to enable Bluetooth and cancels any
                        // scan on the default adapter.
                        mBluetoothErrorDialog.dismiss();
                        mBluetoothErrorDialog = null;

                        mNetworkSettingsViewModel.enableBluetooth();
                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        mBluetoothAdapter.cancelDiscovery();
                    }
                });
    }

    private void hideBlutoothErrorDialog() {
        if (mBluetoothErrorDialog != null) {
            mBluetoothErrorDialog.dismiss();
            mBluetoothErrorDialog = null;
        }
    }

    private void initNetworksRecyclerView() {

        // The old adapter's list is cleared before the adapter is dropped, so a resume always
        // starts from an empty list.
        if (mBluetoothDevicesAdapter != null) {
            mBluetoothDevicesAdapter.clearBluetoothDevices();
            mBluetoothDevicesAdapter = null;
        }
        bluetoothAdapter.clearOnChildAttachStateChangeListeners();
        mBluetoothDevicesAdapter = new BluetoothDeviceAdapter(new BluetoothDeviceAdapter.OnBluetoothCheckedListener() {
            @Override
            public void onChecked(int checkedPosition, boolean isChecked) {
            }

            @Override
            public void onSelectedChanged() {
                // Next is enabled and the view model's selected device is set only while some
                // device is checked; unchecking all clears both.
                if (mBluetoothDevicesAdapter.isAnyBluetoothDeviceChecked()) {
                    mNetworkSettingsViewModel.setmBluetoothDevice(mBluetoothDevicesAdapter.getCheckedBluetoothDevice());
                    nextBtn.setEnabled(true);
                    nextBtn.setClickable(true);
                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setClickable(false);
                    mNetworkSettingsViewModel.setmBluetoothDevice(null);
                }
            }
        });
        bluetoothAdapter.setAdapter(mBluetoothDevicesAdapter);

        setPairedBluetoothDevices();
    }

    private void setPairedBluetoothDevices() {

        // Paired status starts false and becomes true if any bonded device matches the prefix; the
        // selected device then follows whatever the adapter reports as checked.
        mNetworkSettingsViewModel.setBluetoothPairedStatus(false);

        if (mBluetoothDevicesAdapter != null) {
            for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
                if (device.getName()!=null && device.getName().startsWith(BLUETOOTH_MODEL_NAME)) {
                    mBluetoothDevicesAdapter.setBluetoothDevicesWithEvc(device, false);
                    mNetworkSettingsViewModel.setBluetoothPairedStatus(true);
                    mNetworkSettingsViewModel.setmBluetoothDevice(mBluetoothDevicesAdapter.getCheckedBluetoothDevice());
                }
            }
        }

    }

}
