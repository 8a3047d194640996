/*
 * Drives the network setup of a charger, here called an EVC, from the phone. The phone either
 * joins the device's open Wi-Fi access point and links it to the user through the data source, or
 * it opens an RFCOMM Bluetooth socket and sends the Wi-Fi settings as JSON. Screens write their
 * inputs through setters that post to LiveData fields. Later steps such as
 * sendConfigurationMessage and connectEvcToCloud read those fields back with getValue. Each of
 * those two methods also records a setup model, and checkDevicesForNavigation later uses that
 * model to choose how it matches the new device in the list of chargers it polls from the backend.
 * Joining a Wi-Fi network reports its progress as integer codes in isEvcConnectOn, and the outcome
 * comes from a broadcast receiver and a 10-second timer.
 */
package com.welderia.drivegreen.view.viewmodel.network_settings;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.isupatches.wisefy.callbacks.GetNearbyAccessPointsCallbacks;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.core.ui.BaseScreenNavigator;
import com.welderia.drivegreen.core.ui.PermissionUiHandler;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.entity.WifiDeviceModel;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAccessTokenStatus;
import com.welderia.drivegreen.data.net.utility.LogoutAction;
import com.welderia.drivegreen.data.repository.UserRepository;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.PermissionUtils;
import com.welderia.drivegreen.utility.WiFiUtils;
import com.welderia.drivegreen.view.activity.NavigationActivity;
import com.welderia.drivegreen.view.activity.NetworkSettingsActivity;
import com.welderia.drivegreen.view.livedata.BluetoothModeLiveData;
import com.welderia.drivegreen.view.livedata.LocationModeLiveData;
import com.welderia.drivegreen.view.livedata.WiFiModeLiveData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one setup flow for the screens that share it. All results go out through
 * LiveData, so callers start an action and then observe the matching getter instead of reading a
 * return value.
 */
public class NetworkSettingsViewModel extends AndroidViewModel {

    /**
     * Public labels for the two internet connection types. setInternetConnectionType stores
     * whatever string it is given after trimming it, and never compares that string with these
     * labels.
     */
    public final static String CONNECTION_LAN = "Ethernet";
    public final static String CONNECTION_WIFI = "WiFi";
    /**
     * checkDevicesForNavigation polls every 6000 ms while tryNumber is at most 20. Starting from
     * 0, a try that finds nothing schedules the next one, so try 21 arrives after 21 delays, about
     * 126 s, and reports failure.
     */
    private final static int DELAY_TO_CHECK_DEVICES_MILLIS = 6000;
    private final static int DEVICE_CHECK_TRY_COUNT = 20;
    private final static int TOKEN_CHECK_TRY_COUNT = 5;

    /**
     * Values for mSetupModel. Each one selects a different rule for matching the new device in
     * checkDevicesForNavigation.
     */
    public final static String EVC_MODEL_EVC02 = "EVC02";
    public final static String EVC_MODEL_EVC04 = "EVC04";

    /**
     * Setup inputs collected across screens. They are created in initLiveData rather than here, so
     * they exist only after the constructor has called it.
     */
    private MutableLiveData<String> mCheckedMacLiveData;
    private MutableLiveData<String> mCheckedSSIDLiveData;
    private MutableLiveData<String> mCheckedSSIDPasswordLiveData;
    private MutableLiveData<String> mCheckedDeviceSSIDLiveData;
    private MutableLiveData<String> mConnectedSSIDLiveData;
    private MutableLiveData<String> mEvcNameLiveData;
    private MutableLiveData<String> mEvcMacLiveData;
    /**
     * The configuration time in seconds that sendConfigurationMessage sends. The EVC04 match needs
     * the server's stored time to equal it exactly.
     */
    private MutableLiveData<Long> mEvcEpochLiveData;
    private MutableLiveData<String> mInternetTypeLiveData;
    /**
     * The first flag shows the loading dialog while startScanForWiFiNetworks scans. The second
     * covers the cloud link in connectEvcToCloud and can also be set through
     * setConnectionLiveData.
     */
    private final MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsShowLoadingDialogLiveDataConnection = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowDialogLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mShowConnectedDialogLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> isMobileConnectedToEVCLiveData = new MutableLiveData<>();
    /**
     * Result of the token check in connectMobileToEvc: loading, success carrying 200, an error
     * carrying -1000 when the token refresh fails, or an error carrying a status message.
     */
    private final MutableLiveData<Resource<Integer>> checkTokenIsAvailable = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isEvcConnectedToAvailableWifiLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isThereMobileConnectedToEVCLiveData = new MutableLiveData<>();
    /**
     * Wi-Fi join progress codes: -1 means a request was made, 0 means the EVC scan found nothing,
     * 1 means connected, 2 means failed and 3 means connecting.
     */
    private final MutableLiveData<Integer> isEvcConnectOn = new MutableLiveData<>();
    /**
     * Results of the nearby scan. startScanForWiFiNetworks treats a non-empty list here as a cache
     * and skips the scan.
     */
    private final MutableLiveData<List<ScanResult>> mWiFiNetworksLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ScanResult>> mAllWifiNetworksLiveData = new MutableLiveData<>();
    private final MutableLiveData<BluetoothDevice> mGetBluetoothDevice = new MutableLiveData<>();
    private final MutableLiveData<BluetoothDevice> mGetBluetoothConnectedDevice = new MutableLiveData<>();
    /**
     * The SSID list the device reports over Bluetooth, built by parseMessageTakenFromBuffer.
     */
    private final MutableLiveData<ArrayList<WifiDeviceModel>> mReceivedSsidList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mBluetoothConfigurationStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mBluetoothPairedStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsUserLoggedOutLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsAddingNewDeviceSuccessfulLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isEvcConnectedToCloudLiveData;
    private MediatorLiveData<Boolean> isLocationEnabledLiveData;
    private MediatorLiveData<Boolean> isWiFiEnabledLiveData;
    private MutableLiveData<Resource<Boolean>> allPermissionsGuaranteed;
    private MediatorLiveData<Boolean> isBluetoothEnabledLiveData;
    /**
     * The socket and streams are assigned on the worker thread in startBluetoothConnection.
     * receivePacket reads on that same thread, while sendPacket writes from the caller's thread.
     */
    private BluetoothSocket socket = null;
    private InputStream inStream;
    private OutputStream outputStream;
    /**
     * Stays null until initBluetoothLiveData runs. The listen methods call into it directly, so
     * that method must run before any of them.
     */
    BluetoothModeLiveData mBluetoothModeLiveData;
    /**
     * Kept in a field so the anonymous observer in connectMobileToEvc can remove itself from the
     * same refresh request it was attached to.
     */
    LiveData<AwsTokens> newTokenLiveData;

    /**
     * Used only by stopBindingProcessOnlyWifi. It binds the process to each internet-capable
     * network that becomes available, and unlike the callback in startBindingProcessOnlyWifi it
     * stays registered until unregisterNetworkCallback removes it.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mConnectivityManager.bindProcessToNetwork(network);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(network);
            }
        }
    };


    /**
     * May be null; isLocationEnabled then reports location as off.
     */
    @Nullable
    private LocationManager mLocationManager;

    /**
     * These data sources are injected after construction, so the constructor and initLiveData must
     * not use them.
     */
    @Inject
    UserDataSource mUserDataSource;
    @Inject
    EvcDataSource mEvcDataSource;
    @Inject
    HistoryDataSource mHistoryDataSource;
    @Inject
    NotificationDataSource mNotificationDataSource;

    private WiFiUtils mWiFiUtils;

    /**
     * Assigned lazily by connectToWifi, or by connectToAnyWifi from mContext.
     */
    WifiManager mainWifiObj;


    /**
     * Rebuilt for every join attempt by initBroadcastReceiver, so it always compares against the
     * SSID of the latest attempt.
     */
    private BroadcastReceiver wifiConnectionBroadcastReceiver = null;
    /**
     * Set by connectMobileToEvc. The scan callbacks only check it for null before they show a
     * toast.
     */
    Context mContext = null;

    /**
     * Becomes true once the supplicant reports ASSOCIATING for the current attempt. Only after
     * that does a SCANNING or DISCONNECTED state count as a failure, because connectWithSSID
     * itself disconnects from the previous network first. registerToWifiStateChange resets it for
     * each attempt.
     */
    private boolean isAssociating = false;

    ConnectivityManager mConnectivityManager;

    /**
     * Collects Bluetooth chunks until together they parse as one JSON object. Only
     * sendBluetoothPacket resets it.
     */
    String totalSocketMessage = "";
    /**
     * Requested by connectEvcToCloud with request code 2000 when INTERNET is not granted.
     */
    public final String[] PERMISSION_ACTIVITY = {
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.CHANGE_NETWORK_STATE};

    protected BaseScreenNavigator mScreenNavigator;
    /**
     * Empty until sendConfigurationMessage or connectEvcToCloud sets it. While it is empty,
     * neither matching branch runs, so every poll with a non-empty list finds nothing and
     * schedules the next try.
     */
    String mSetupModel = "";

    /**
     * mLocationManager must be assigned before initLiveData, because LocationModeLiveData is built
     * with it there.
     */
    public NetworkSettingsViewModel(Application application) {
        super(application);
        mWiFiUtils = new WiFiUtils(application);
        mLocationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);

        initLiveData();
        // Posts an initial false, so observers see a not-paired state before any socket exists.
        setBluetoothPairedStatus(false);
    }

    /**
     * Hands the lifecycle owner to the EVC data source, which is the only use of it here.
     */
    public void setmOwner(LifecycleOwner mOwner) {
        this.initObserver(mOwner);
    }

    public MutableLiveData<Integer> getIsEvcConnectOn() {
        return isEvcConnectOn;
    }

    public MutableLiveData<Boolean> getmShowDialogLiveData() {
        return mShowDialogLiveData;
    }

    /**
     * Like the other setters here it uses postValue, so it can be called from any thread. The
     * value arrives later on the main thread, and getValue called right afterwards still returns
     * the old value.
     */
    public void setmShowDialogLiveData(boolean b) {
        this.mShowDialogLiveData.postValue(b);
    }

    public MutableLiveData<Boolean> getmShowConnectedDialogLiveData() {
        return mShowConnectedDialogLiveData;
    }

    public void setmShowConnectedDialogLiveData(boolean b) {
        this.mShowConnectedDialogLiveData.postValue(b);
    }

    public LiveData<ArrayList<WifiDeviceModel>> getmReceivedSsidList() {
        return mReceivedSsidList;
    }

    public void setmReceivedSsidList(ArrayList<WifiDeviceModel> ssidList) {
        this.mReceivedSsidList.postValue(ssidList);
    }


    public LiveData<BluetoothDevice> listenBluetoothDevices() {
        return mBluetoothModeLiveData.getmDeviceList();
    }

    public LiveData<Boolean> listenBluetoothState() {
        return mBluetoothModeLiveData.getBluetoothStateLiveData();
    }

    public LiveData<Boolean> listenBluetoothDiscoveryState() {
        return mBluetoothModeLiveData.getBluetoothDiscoveryLiveData();
    }

    /**
     * On Android M and later only location is checked, and the answer arrives through
     * isLocationEnabledLiveData after any permission prompt. Older versions post the Wi-Fi state
     * instead.
     */
    public void checkLocationAndWiFiEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            askLocationPermission(context);
        } else {
            isWiFiEnabledLiveData.postValue(mWiFiUtils.isWifiEnabled());
        }
    }

    public void setmBluetoothDevice(BluetoothDevice device) {
        this.mGetBluetoothDevice.postValue(device);
    }

    public LiveData<BluetoothDevice> getmBluetoothDevice() {
        return mGetBluetoothDevice;
    }

    public void setmBluetoothConnectedDevice(BluetoothDevice device) {
        this.mGetBluetoothConnectedDevice.postValue(device);
    }

    public LiveData<BluetoothDevice> getmBluetoothConnectedDevice() {
        return mGetBluetoothConnectedDevice;
    }

    public void setmBluetoothConfigurationStatus(Boolean booleanStatus) {
        this.mBluetoothConfigurationStatus.postValue(booleanStatus);
    }

    public LiveData<Boolean> getmBluetoothConfigurationStatus() {
        return mBluetoothConfigurationStatus;
    }


    /**
     * The cast requires the injected user source to be a UserRepository; any other implementation
     * throws ClassCastException here.
     */
    public GetAccessTokenResponse getAccessTokenResponseDomain() {
        return ((UserRepository) this.mUserDataSource).getAccessTokenResponseDomain();
    }

    /**
     * The blocking connect and the read loop run on a new thread. On success the paired status
     * becomes true, and the thread then stays in receivePacket until a read fails. A failed
     * connect closes the socket and leaves the paired status unchanged.
     */
    public void startBluetoothConnection(BluetoothDevice device) throws IOException {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fixed service UUID has to match the one the device advertises, or
                    // connect throws IOException.
                    socket = device.createRfcommSocketToServiceRecord(UUID.fromString("e9dca046-c27e-406c-8fd0-6d02fa38a61c"));
                    socket.connect();
                    outputStream = socket.getOutputStream();
                    inStream = socket.getInputStream();
                    setBluetoothPairedStatus(true);
                    receivePacket();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * Each read is appended to totalSocketMessage and the whole text is parsed again. A
     * JSONException means the object is still incomplete, so the loop waits for more: a first
     * chunk holding only the opening brace and the MessageType key fails, and the next chunk
     * completes the object. The loop ends only on IOException, for example when disconnect closes
     * the socket.
     */
    @SuppressLint("LongLogTag")
    private void receivePacket() {
        byte[] buffer = new byte[4096];
        int bytes;
        while (true) {
            try {
                // Blocks until data arrives or the socket is closed.
                bytes = inStream.read(buffer);
                String readMessage = new String(buffer, 0, bytes);
                totalSocketMessage = totalSocketMessage + readMessage;
                JSONObject json = new JSONObject(totalSocketMessage);
                parseMessageTakenFromBuffer(json);
            } catch (IOException e) {
                e.printStackTrace();
                break;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the buffer before sending, so the reply to this message is parsed from fresh text
     * rather than appended to an earlier reply.
     */
    public void sendBluetoothPacket(String message) {
        totalSocketMessage = "";
        try {
            sendPacket(message);
        } catch (IOException e) {
            Log.e("Error", "sendNTPPacket: ", e);
        }
    }

    /**
     * Returns without error while no socket is connected. After each write it sleeps 250 ms on the
     * calling thread, so do not call it from the main thread.
     */
    public void sendPacket(String message) throws IOException {
        if (outputStream == null) {
            return;
        }

        try {
            outputStream.write(message.getBytes());
            Thread.sleep(250);
        } catch (InterruptedException | NullPointerException e) {
            Log.e("Error", "sendPacket: ", e);
        }
    }

    public void setBluetoothPairedStatus(boolean status) {
        this.mBluetoothPairedStatus.postValue(status);
    }

    public LiveData<Boolean> getBluetoothPairedStatus() {
        return mBluetoothPairedStatus;
    }

    /**
     * Closing the socket makes the blocked read in receivePacket throw, which ends that loop.
     * onCleared calls this.
     */
    public void disconnect() throws IOException {
        setBluetoothPairedStatus(false);
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Handles two message types and ignores any other. SsidList arrives as a string holding a JSON
     * array. Every entry needs Ssid, Mac, Rssi and Band, or the JSONException goes back to
     * receivePacket, which logs it and keeps the buffer. A message without MessageType throws in
     * the same way.
     */
    public void parseMessageTakenFromBuffer(JSONObject message) throws JSONException {
        if (message.getString("MessageType").equals("SsidListResponse")) {
            JSONArray jArray = new JSONArray(message.getString("SsidList"));
            ArrayList<WifiDeviceModel> ssidList = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject object = jArray.getJSONObject(i);
                String ssid = object.getString("Ssid");
                String mac = object.getString("Mac");
                String rssi = object.getString("Rssi");
                String band = object.getString("Band");
                ssidList.add(new WifiDeviceModel(ssid, mac, rssi, band));
            }
            mReceivedSsidList.postValue(ssidList);
        } else if (message.getString("MessageType").equals("DriveGreenConfigurationResponse")) {
            if (message.getString("Status").equals("OK")) {
                // This MAC is what the EVC04 branch of checkDevicesForNavigation matches against
                // the server's device list.
                mEvcMacLiveData.postValue(message.getString("Mac"));
                setmBluetoothConfigurationStatus(true);
            } else {
                setmBluetoothConfigurationStatus(false);
            }
        }
    }

    /**
     * Only the two known activity types get a toolbar title; for any other activity, or null,
     * nothing happens.
     */
    public void setScreenTitleIfNeeded(Activity activity, String title) {
        if (activity != null && activity instanceof NavigationActivity) {
            ((NavigationActivity) activity).setToolbarTitle(title);
        } else if (activity != null && activity instanceof NetworkSettingsActivity) {
            ((NetworkSettingsActivity) activity).setToolbarTitle(title);
        }
    }

    /**
     * The result goes to allPermissionsGuaranteed: success(true) when the permissions are already
     * granted or the user allows them, and an error carrying false when the user denies. A null
     * context posts nothing.
     */
    public void checkBluetoothAndLocationPermission(Context context) {
        if (context == null) return;
        if (PermissionUtils.isBluetoothAndLocationPermissionsGranted(context)) {
            allPermissionsGuaranteed.postValue(Resource.success(true));
        } else {
            PermissionUtils.askForBluetoothAndLocationPermission(
                    context,
                    context.getString(R.string.permission_rationale_text_bluetooth_scan),
                    new PermissionUiHandler() {
                        @Override
                        public void permissionAllow() {
                            allPermissionsGuaranteed.postValue(Resource.success(true));
                        }

                        @Override
                        public void permissionDeny() {
                            allPermissionsGuaranteed.postValue(Resource.error("not allowed", false));
                        }
                    });

        }
    }

    /**
     * Acts only when the data source already holds a current active device value. setCurrentInfo
     * below applies the same guard.
     */
    public void unSubcribeCurrentDeviceTopic() {
        if (mEvcDataSource.getCurrentActiveDeviceOrRequest().getValue() != null) {
            mEvcDataSource.unsubscribeOldDeviceTopic();
        }
    }

    public void setCurrentInfo() {
        if(mEvcDataSource.getCurrentActiveDeviceOrRequest().getValue() != null) {
            mEvcDataSource.setCurrentInfo();
        }
    }

    /**
     * Unlike startScanForWiFiNetworks, this scans on every call and shows no loading dialog. An
     * empty result posts 0 to isEvcConnectOn, and a scan failure posts nothing.
     */
    public void startScanForEvcWiFiNetworks(Context context, Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isLocationPermissionsGranted(context)) {
                askLocationPermission(context);
                return;
            }
        }

        if (mWiFiNetworksLiveData.getValue() != null &&
                !mWiFiNetworksLiveData.getValue().isEmpty()) {
        }

        mWiFiUtils.getWiFiNetWorks(new GetNearbyAccessPointsCallbacks() {
            @Override
            public void retrievedNearbyAccessPoints(List<ScanResult> accessPointList) {
                if (accessPointList.isEmpty()) {
                    // The toast needs mContext, which only connectMobileToEvc sets. It goes
                    // through runOnUiThread so it is shown on the main thread whichever thread
                    // delivers the callback.
                    if (mContext != null && mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplication(), mActivity.getResources().getString(R.string.check_wi_fi_settings), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        L.e("Activity is detached.");
                    }
                    isEvcConnectOn.postValue(0);
                } else {
                    mWiFiNetworksLiveData.postValue(accessPointList);
                }
            }

            @Override
            public void getNearbyAccessPointsWiseFyFailure(Integer errorCode) {

            }
        });
    }

    /**
     * Posts to the separate all-networks LiveData, so it never touches the cached list that
     * startScanForWiFiNetworks checks. An empty result only shows a toast and leaves
     * isEvcConnectOn unchanged.
     */
    public void startScanForAllEvcScan(Activity mActivity) {
        mWiFiUtils.getWiFiNetWorks(new GetNearbyAccessPointsCallbacks() {
            @Override
            public void retrievedNearbyAccessPoints(List<ScanResult> accessPointList) {
                if (accessPointList.isEmpty()) {
                    if (mContext != null) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplication(), mActivity.getResources().getString(R.string.check_wi_fi_settings), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        L.e("Activity is detached.");
                    }
                } else {
                    mAllWifiNetworksLiveData.postValue(accessPointList);
                }
            }

            @Override
            public void getNearbyAccessPointsWiseFyFailure(Integer errorCode) {

            }
        });
    }

    public MutableLiveData<Boolean> getIsEvcConnectedToAvailableWifi() {
        return isEvcConnectedToAvailableWifiLiveData;
    }

    /**
     * Reads the current state once; nothing here updates the value later.
     */
    public void isEvcConnectToAvailableWifi() {
        isEvcConnectedToAvailableWifiLiveData.postValue(mWiFiUtils.isConnectedToEvc());
    }

    public void checkWifiConnection() {
        if (!mWiFiUtils.isWifiEnabled()) {
            isWiFiEnabledLiveData.postValue(false);
        } else {
            isWiFiEnabledLiveData.postValue(true);
        }
    }

    public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable() {
        return this.mEvcDataSource.refreshTokenIsAvailable();
    }

    /**
     * Checks the stored token against the server and refreshes it when it is rejected. On a 401 or
     * 4001 with checkNumber at most 5, it fetches new tokens, saves the user and calls itself with
     * checkNumber + 1. Started at 0, that allows six refreshes; the seventh rejection, at
     * checkNumber 6, ends in an error. The permission, location and Wi-Fi checks at the end run
     * right away, apart from the token chain.
     */
    public void connectMobileToEvc(Context context, LifecycleOwner owner, final int checkNumber) {
        mContext = context;

        MutableLiveData<Resource<Integer>> isUserConnectedResult = new MutableLiveData<>();
        isUserConnectedResult.postValue(Resource.loading(null));

        LiveData<User> userLiveData = mUserDataSource.getUser();

        // observeForever keeps the observer outside any lifecycle. It removes itself at the first
        // non-null user, so a user that never loads leaves it attached.
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    userLiveData.removeObserver(this);
                    try {
                        checkTokenIsAvailable.postValue(Resource.loading(null));

                        LiveData<Resource<GetAccessTokenStatus>> loginLiveData = mUserDataSource.getToken(user.getToken());
                        loginLiveData.observeForever(new Observer<Resource<GetAccessTokenStatus>>() {
                            @Override
                            public void onChanged(@Nullable Resource<GetAccessTokenStatus> getAccessTokenStatusResource) {
                                if (getAccessTokenStatusResource != null) {
                                    // Loading emissions are skipped without removing the observer,
                                    // so it waits for the final status.
                                    if (getAccessTokenStatusResource.getStatus().equals("loading")) {
                                        return;
                                    }
                                    loginLiveData.removeObserver(this);
                                    if (getAccessTokenStatusResource.getData() != null && getAccessTokenStatusResource.getData().getStatus() == 200) {
                                        checkTokenIsAvailable.postValue(Resource.success(200));
                                    } else if (getAccessTokenStatusResource.getData() != null && (getAccessTokenStatusResource.getData().getStatus() == 401 ||
                                            getAccessTokenStatusResource.getData().getStatus() == 4001) && checkNumber <= 5) {
                                        newTokenLiveData = mEvcDataSource.getNewIdToken();
                                        newTokenLiveData.observeForever(new Observer<AwsTokens>() {
                                            @Override
                                            public void onChanged(@Nullable AwsTokens awsTokens) {
                                                newTokenLiveData.removeObserver(this);
                                                if (awsTokens.getmStatus().equals("true")) {
                                                    user.setToken(awsTokens.getmToken());
                                                    user.setAccessToken(awsTokens.getmAccessToken());
                                                    user.setRefreshToken(awsTokens.getmRefreshToken());
                                                    user.setIdentityId(awsTokens.getmIdentityId());
                                                    LiveData<Resource<Integer>> updateUserInDatabaseLiveData = mUserDataSource.setUser(user);
                                                    // Observed with the owner, so the save result is
                                                    // only delivered while that owner is active. A
                                                    // successful save restarts the whole check with the
                                                    // new token.
                                                    updateUserInDatabaseLiveData.observe(owner, new Observer<Resource<Integer>>() {
                                                        @Override
                                                        public void onChanged(@Nullable Resource<Integer> intResult) {
                                                            if (intResult.getStatus().equals("success")) {
                                                                connectMobileToEvc(context, owner, checkNumber + 1);
                                                            }
                                                        }
                                                    });

                                                } else {
                                                    // -1000 marks the refresh failure, which lets
                                                    // observers tell it apart from server status errors.
                                                    checkTokenIsAvailable.postValue(Resource.error("RefreshToken Error", -1000));
                                                    return;
                                                }
                                            }
                                        });

                                    } else {
                                        // Uses the server's status message, or the message of a
                                        // 500 status when the response carries no data.
                                        checkTokenIsAvailable.postValue(Resource.error("Error", getAccessTokenStatusResource.getData() != null
                                                ? getAccessTokenStatusResource.getData().getStatusMessage()
                                                : new GetAccessTokenStatus(500).getStatusMessage()));
                                    }
                                }
                            }
                        });

                    } catch (Exception e) {
                        Log.e("Error", e.getMessage());
                        checkTokenIsAvailable.postValue(Resource.error("Error", new GetAccessTokenStatus(500).getStatusMessage()));
                    }
                } else {
                    isUserConnectedResult.postValue(Resource.error("user not found in DB", new GetAccessTokenStatus(500).getStatusMessage()));
                }
            }
        });

        // These early returns only skip the later checks; the token check registered above has
        // already started either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isLocationPermissionsGranted(context)) {
                askLocationPermission(context);
                return;
            }

            if (!isLocationEnabled()) {
                isLocationEnabledLiveData.postValue(false);
                return;
            }
        }

        if (!mWiFiUtils.isWifiEnabled()) {
            isWiFiEnabledLiveData.postValue(false);
            return;
        }
    }

    public MutableLiveData<Resource<Integer>> getCheckTokenIsAvailable() {
        return this.checkTokenIsAvailable;
    }

    /**
     * Posts -1 first so observers drop the previous result. Once permission and location are fine,
     * connectToWifi posts 3 and later 1 or 2.
     */
    public void connectMobileToEvcSecondStep(Context context, String SSID) {
        isEvcConnectOn.postValue(-1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isLocationPermissionsGranted(context)) {
                askLocationPermission(context);
                return;
            }

            if (!isLocationEnabled()) {
                isLocationEnabledLiveData.postValue(false);
                return;
            }
        }

        connectToWifi(SSID, context);
    }


    /**
     * Enables every saved network whose SSID contains none of the three listed markers. It uses
     * mContext when no WifiManager is cached yet, so connectMobileToEvc or connectToWifi must have
     * run before. It is called after a successful cloud link to move the phone off the device
     * network.
     */
    public void connectToAnyWifi() {

        if (mainWifiObj == null && mContext != null) {
            mainWifiObj = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        }

        List<WifiConfiguration> list = mainWifiObj.getConfiguredNetworks();
        for (WifiConfiguration i : list) {
            if (!i.SSID.contains("VEA_CH_") && !i.SSID.contains("VEA_T_CH") && !i.SSID.contains("VEA_R_CH")) {
                mainWifiObj.enableNetwork(i.networkId, true);
            }
        }
    }

    /**
     * The three helpers below post the join codes 1 for connected, 2 for failed and 3 for
     * connecting.
     */
    private void wifiConnectedSuccessfully() {
        isEvcConnectOn.postValue(1);
    }

    private void wifiConnectionFail() {
        isEvcConnectOn.postValue(2);
    }

    private void wifiConnecting() {
        isEvcConnectOn.postValue(3);
    }

    /**
     * Resets the association flag and builds a new receiver, which also restarts the timeout. It
     * then registers for supplicant and connectivity broadcasts, although onReceive acts only on
     * supplicant state changes.
     */
    private void registerToWifiStateChange(Context context, String targetSSID) {
        isAssociating = false;
        initBroadcastReceiver(context, targetSSID);

        unregisterFromWifiConnectionBroadcast(context);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        context.registerReceiver(wifiConnectionBroadcastReceiver, intentFilter);
    }

    /**
     * Any exception is swallowed, including the one thrown for a receiver that is not registered,
     * so this may be called several times and after the receiver has already unregistered itself.
     */
    public void unregisterFromWifiConnectionBroadcast(Context context) {
        try {
            context.unregisterReceiver(wifiConnectionBroadcastReceiver);
        } catch (Exception e) {
            // Ignored
        }
    }

    public BroadcastReceiver getWifiConnectionBroadcast() {
        return this.wifiConnectionBroadcastReceiver;
    }

    /**
     * Only one timeout runs at a time; cancelTimeOutTimer stops it and sets the field back to
     * null.
     */
    private CountDownTimer mTimeTimer = null;

    /**
     * The timer is created on the main thread executor because CountDownTimer delivers its
     * callbacks through a Handler. The timer cancels any earlier one before it starts.
     */
    @SuppressLint("RestrictedApi")
    private void initBroadcastReceiver(Context mMainContext, String targetSSID) {
        if (wifiConnectionBroadcastReceiver != null) {
            unregisterFromWifiConnectionBroadcast(mMainContext);
        }
        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                cancelTimeOutTimer();
                startTimeOutTimer(mMainContext);
            }
        });

        wifiConnectionBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    final SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

                    if (SupplicantState.isValidState(supplicantState)) {
                        // COMPLETED counts only when the current SSID equals the target. The
                        // target arrives in quoted form from connectWithSSID, for example a name
                        // MyEvc arrives with double quotes around it, which is the form the
                        // comparison with getCurrentSSid needs.
                        if (supplicantState == SupplicantState.COMPLETED) {
                            if (getmWiFiUtils().getCurrentSSid().equals(targetSSID)) {
                                unregisterFromWifiConnectionBroadcast(context);
                                wifiConnectedSuccessfully();
                                cancelTimeOutTimer();
                            }
                        } else if (supplicantState == SupplicantState.ASSOCIATING) {
                            isAssociating = true;
                            cancelTimeOutTimer();
                        } else if (supplicantState == SupplicantState.SCANNING || supplicantState == SupplicantState.DISCONNECTED) {
                            if (isAssociating) {
                                wifiConnectionFail();
                                unregisterFromWifiConnectionBroadcast(context);
                                cancelTimeOutTimer();
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds an open network configuration with no key management and priority 4000, then forces
     * the phone onto it. The receiver is registered before addNetwork so early state changes are
     * not missed. A true result only means the request was made; success or failure arrives later
     * through the receiver or the timeout.
     */
    private boolean connectWithSSID(Context context, String targetSSID) {
        if (!getmWiFiUtils().isWifiEnabled()) {
            return false;
        }

        //Create new wifi configuration
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // WifiConfiguration expects a plain name wrapped in double quotes, so a target of MyEvc is
        // stored with quotes around it.
        wifiConfiguration.SSID = String.format("\"%s\"", targetSSID);
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        wifiConfiguration.priority = 4000;
        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

        //Get wifi manager with application's context
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }

        registerToWifiStateChange(context, wifiConfiguration.SSID);

        //Add wifi
        wifiManager.addNetwork(wifiConfiguration);

        //Get configured networks and make sure a networkId for same SSID is set
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list == null) {
            return false;
        }

        // Disables every other saved network so the phone does not fall back to one of them while
        // it joins the target.
        for (WifiConfiguration i : list) {
            if (i.SSID != null && !i.SSID.equals(wifiConfiguration.SSID)) {
                wifiManager.disableNetwork(i.networkId);
            }
        }

        // Disconnect, enable and reconnect are applied only to the saved entry whose quoted SSID
        // matches; the loop stops at the first match.
        for (WifiConfiguration i : list) {
            if (i.SSID != null && i.SSID.equals(wifiConfiguration.SSID)) {
                wifiManager.disconnect();
                wifiManager.enableNetwork(i.networkId, true);
                wifiManager.reconnect();
                break;
            }
        }

        return true;
    }

    /**
     * Posts 3 and then resolves. A null or empty SSID fails at once. When the phone is already on
     * an EVC network with the same quoted SSID, it reports success without reconnecting.
     */
    private void connectToWifi(String SSID, Context context) {
        wifiConnecting();
        if (SSID != null && !SSID.equals("")) {

            if (getmWiFiUtils().isConnectedToEvc() && (("\"" + SSID + "\"").equals(getmWiFiUtils().getCurrentSSid()))) {
                wifiConnectedSuccessfully();
                return;
            }

            mainWifiObj = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (!connectWithSSID(context, SSID)) {
                wifiConnectionFail();
            }
        } else {
            wifiConnectionFail();
        }

    }

    public void clearMobileConnectedToEvcLiveData() {
        isMobileConnectedToEVCLiveData.postValue(null);
        isThereMobileConnectedToEVCLiveData.postValue(null);
    }

    /**
     * Trims surrounding spaces, so a name typed with a trailing space matches the device name
     * later.
     */
    public void setEvcName(String evcName) {
        mEvcNameLiveData.postValue(evcName.trim());
    }

    public void setInternetConnectionType(String internetConnectionType) {
        mInternetTypeLiveData.postValue(internetConnectionType.trim());
    }

    /**
     * Also updates the cloud flag when both SSIDs are non-empty, comparing against the SSID saved
     * after the last successful link. With Home saved, checking Home posts true and checking
     * Office posts false.
     */
    public void setCheckedSSID(String SSID) {
        mCheckedSSIDLiveData.postValue(SSID);

        if (TextUtils.isEmpty(SSID) || TextUtils.isEmpty(mConnectedSSIDLiveData.getValue())) {
            return;
        }

        isEvcConnectedToCloudLiveData.postValue(SSID.equals(mConnectedSSIDLiveData.getValue()));
    }

    /**
     * Writes the same field as setCheckedSSID but skips the cloud comparison.
     */
    public void setCheckedDeviceWifiSSID(String SSID) {
        mCheckedSSIDLiveData.postValue(SSID);
    }

    public void setCheckedDeviceWifiMac(String MAC) {
        mCheckedMacLiveData.postValue(MAC);
    }

    public void setCheckedSSIDPassword(String SSIDPassword) {
        mCheckedSSIDPasswordLiveData.postValue(SSIDPassword);
    }

    /**
     * Returns early while cached results exist, so repeated calls do not rescan. The loading
     * dialog is hidden on both success and failure.
     */
    public void startScanForWiFiNetworks(Context context, Activity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isLocationPermissionsGranted(context)) {
                askLocationPermission(context);
                return;
            }
        }

        if (mWiFiNetworksLiveData.getValue() != null &&
                !mWiFiNetworksLiveData.getValue().isEmpty()) {
            return;
        }

        mIsShowLoadingDialogLiveData.postValue(true);

        mWiFiUtils.getWiFiNetWorks(new GetNearbyAccessPointsCallbacks() {
            @Override
            public void retrievedNearbyAccessPoints(List<ScanResult> accessPointList) {
                mIsShowLoadingDialogLiveData.postValue(false);
                if (accessPointList.isEmpty()) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplication(), mActivity.getResources().getString(R.string.check_wi_fi_settings), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    mWiFiNetworksLiveData.postValue(accessPointList);
                }
            }

            @Override
            public void getNearbyAccessPointsWiseFyFailure(Integer errorCode) {
                mIsShowLoadingDialogLiveData.postValue(false);
            }
        });

    }

    /**
     * Requests an unrestricted Wi-Fi network and binds the whole process to it on the first
     * onAvailable, so app traffic goes over the device's Wi-Fi. The callback unregisters itself,
     * so the binding happens once per call. Below Lollipop nothing happens.
     */
    public void startBindingProcessOnlyWifi(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (mConnectivityManager == null) {
                Log.e("TAG", "startBindingProcess manager is null");
            }

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            try {
                mConnectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mConnectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                        mConnectivityManager.unregisterNetworkCallback(this);
                    }
                });
            } catch (SecurityException e) {
                Log.e("TAG", "stopBindingProcess: ", e);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                }
            }
        }
    }

    /**
     * Removes only the callback field used by stopBindingProcessOnlyWifi; the callback from
     * startBindingProcessOnlyWifi removes itself.
     */
    public void unregisterNetworkCallback() {
        if (mConnectivityManager != null) {
            mConnectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * First clears any process binding, then requests any internet-capable network through
     * networkCallback. That callback rebinds the process each time such a network becomes
     * available and stays registered until unregisterNetworkCallback is called.
     */
    public void stopBindingProcessOnlyWifi(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mConnectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (mConnectivityManager == null) {
                Log.e("TAG", "stopBindingProcess manager is null");
            }
            mConnectivityManager.bindProcessToNetwork(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mConnectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (mConnectivityManager == null) {
                Log.e("TAG", "stopBindingProcess manager is null");
            }

            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            try {
                mConnectivityManager.requestNetwork(builder.build(), networkCallback);
            } catch (SecurityException e) {
                Log.e("TAG", "stopBindingProcess: ", e);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                }
            }
        }
    }

    public WiFiUtils getmWiFiUtils() {
        return this.mWiFiUtils;
    }

    /**
     * Sends the Wi-Fi configuration over Bluetooth and sets up the EVC04 match. The stored MAC is
     * cleared, so an earlier device cannot match until the new response arrives. The time is in
     * seconds: 12345678 ms becomes 12345. The other fields come from getValue, so their setters
     * must have been applied beforehand.
     */
    public void sendConfigurationMessage(String ipAddress) {

        // Marks this setup as EVC04, which selects the MAC and epoch match in
        // checkDevicesForNavigation.
        mSetupModel = EVC_MODEL_EVC04;
        mEvcMacLiveData.postValue("");
        long epochTime = System.currentTimeMillis() / 1000;
        mEvcEpochLiveData.postValue(epochTime);
        EvcWifiConfig evcConfig = new EvcWifiConfig(getAccessTokenResponseDomain(),
                mEvcNameLiveData.getValue(),
                ipAddress,
                mCheckedSSIDLiveData.getValue(),
                mCheckedSSIDPasswordLiveData.getValue(),
                mCheckedMacLiveData.getValue(),
                epochTime,
                mEvcDataSource.getClaimId().getValue(),
                "Drive Green#ExampleVendor#Android#0.1.65");

        // Waits for the stored user because the time zone has to be set before the configuration
        // is serialised and sent. No user means nothing is sent.
        LiveDataUtil.singleCallUnsafe(mUserDataSource.getUser(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    evcConfig.setTimezone(user.getTimeZone());
                    sendBluetoothPacket(evcConfig.toString());
                }
            }
        });
    }


    /**
     * The reply arrives through receivePacket and fills mReceivedSsidList.
     */
    public void sendWifiListMessage() {
        sendBluetoothPacket("{\n" +
                "\"MessageType\": \"SsidListRequest\"\n" +
                "}");
    }

    /**
     * Links the EVC to the user through the data source while the phone is on the device's Wi-Fi.
     * A missing INTERNET permission is only requested; the method carries on. Without an EVC
     * connection it shows a toast and returns before the loading dialog. With WPS the SSIDs and
     * password are sent as empty strings.
     */
    public void connectEvcToCloud(Activity activity, LifecycleOwner owner, boolean isViaWPS) {

        if (ContextCompat.checkSelfPermission(getApplication(), android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSION_ACTIVITY, 2000);
        }

        startBindingProcessOnlyWifi(getApplication());

        if (!mWiFiUtils.isConnectedToEvc()) {
            Toast.makeText(getApplication(), R.string.text_connect_evc_network, Toast.LENGTH_SHORT).show();
            return;
        }

        mIsShowLoadingDialogLiveDataConnection.postValue(true);

        // Marks this setup as EVC02, which selects the SSID-derived MAC match in
        // checkDevicesForNavigation.
        mSetupModel = EVC_MODEL_EVC02;

        final EvcWifiConfig evcConfig = new EvcWifiConfig(
                mEvcNameLiveData.getValue(),
                isViaWPS ? "" : mCheckedDeviceSSIDLiveData.getValue(),
                isViaWPS ? "" : mCheckedSSIDLiveData.getValue(),
                isViaWPS ? "" : mCheckedSSIDPasswordLiveData.getValue(),
                System.currentTimeMillis() / 1000,
                isViaWPS);

        LiveData<User> getUserLiveData = mUserDataSource.getUser();
        LiveDataUtil.singleCallUnsafe(getUserLiveData, new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    LiveData<Boolean> linkDeviceToUserLiveData = mEvcDataSource.linkDeviceToUser(user, evcConfig);
                    linkDeviceToUserLiveData.observe(owner, new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean isSuccess) {
                            // connectToAnyWifi runs before the process binding is cleared. A null
                            // result leaves the cloud flag unchanged and only shows a toast.
                            if (isSuccess != null && isSuccess) {
                                connectToAnyWifi();
                            }
                            mIsShowLoadingDialogLiveDataConnection.postValue(false);

                            if (isSuccess != null) {
                                if (isSuccess) {
                                    stopBindingProcessOnlyWifi(getApplication());
                                }
                                isEvcConnectedToCloudLiveData.postValue(isSuccess);

                                // Only a non-WPS success records the SSID, and setCheckedSSID
                                // later compares against it.
                                if (!isViaWPS && isSuccess) {
                                    mConnectedSSIDLiveData.postValue(mCheckedSSIDLiveData.getValue());
                                }
                            } else {
                                Toast.makeText(getApplication(), R.string.text_connection_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getApplication(), R.string.text_connection_failed, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Signs out of the EVC data source first, then clears the stored data through LogoutAction,
     * and finally tells observers.
     */
    public void logout() {
        mEvcDataSource.signOut();
        LogoutAction logoutAction = new LogoutAction();
        logoutAction.logout(mUserDataSource, mEvcDataSource,mNotificationDataSource,mHistoryDataSource,getApplication());
        mIsUserLoggedOutLiveData.postValue(true);
    }

    /**
     * Starts polling at try 0 once a non-null user is stored. The observer removes itself at that
     * point, so the polling starts only once.
     */
    @SuppressLint("RestrictedApi")
    public void finishSetupCheckEVC(Context context, String evcSSID) {

        LiveData<User> userLiveData = mUserDataSource.getUser();
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    userLiveData.removeObserver(this);
                    checkDevicesForNavigation(0);
                }
            }
        });
    }

    public LiveData<List<ScanResult>> getWifiNetworksLiveData() {
        return mWiFiNetworksLiveData;
    }

    public LiveData<List<ScanResult>> getAllWifiNetworksLiveData() {
        return mAllWifiNetworksLiveData;
    }

    public LiveData<String> getCheckedSSID() {
        return mCheckedSSIDLiveData;
    }

    public void setCheckedDeviceSSID(String deviceSSID) {
        mCheckedDeviceSSIDLiveData.postValue(deviceSSID);
    }

    public LiveData<String> getEvcNameLiveData() {
        return mEvcNameLiveData;
    }

    public LiveData<String> getInternetTypeLiveData() {
        return mInternetTypeLiveData;
    }

    public LiveData<String> getCheckedSSIDPasswordLiveData() {
        return mCheckedSSIDPasswordLiveData;
    }


    public LiveData<String> getConnectedSSIDLiveData() {
        return mConnectedSSIDLiveData;
    }

    public LiveData<Boolean> getIsEvcConnectedToCloudLiveData() {
        return isEvcConnectedToCloudLiveData;
    }

    public LiveData<Boolean> getIsLocationEnabledLiveData() {
        return isLocationEnabledLiveData;
    }

    /**
     * Posts null on every call, so a new observer sees a cleared state rather than a stale answer
     * until the mapped source emits again.
     */
    public LiveData<Boolean> getIsBluetoothEnabledLiveData() {
        isBluetoothEnabledLiveData.postValue(null);
        return isBluetoothEnabledLiveData;
    }

    public MutableLiveData<Resource<Boolean>> getPermissionGuaranteedLiveData() {
        return this.allPermissionsGuaranteed;
    }

    public LiveData<Boolean> getIsWiFiEnabledLiveData() {
        return isWiFiEnabledLiveData;
    }

    public LiveData<Boolean> getIsUserLoggedOutLiveData() {
        return mIsUserLoggedOutLiveData;
    }

    public LiveData<Boolean> getIsShowLoadingDialog() {
        return mIsShowLoadingDialogLiveData;
    }

    public void setConnectionLiveData(boolean isShow){
        mIsShowLoadingDialogLiveDataConnection.postValue(isShow);
    }

    public LiveData<Boolean> getIsShowLoadingDialogConnection() {
        return mIsShowLoadingDialogLiveDataConnection;
    }

    public LiveData<Boolean> getIsAddingNewDeviceSuccessfulLiveData() {
        return mIsAddingNewDeviceSuccessfulLiveData;
    }

    /**
     * Releases the scanning helper and closes the Bluetooth socket, which ends the read loop on
     * its worker thread.
     */
    @Override
    protected void onCleared() {
        mWiFiUtils.releaseWiseFy();
        try {
            disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The two casts rely on Transformations.map returning a MediatorLiveData. Below Android M the
     * location LiveData is never created, so its getter returns null there.
     */
    private void initLiveData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isLocationEnabledLiveData = (MediatorLiveData<Boolean>) Transformations.map(
                    new LocationModeLiveData(getApplication(), mLocationManager),
                    new Function<Integer, Boolean>() {
                        @Override
                        public Boolean apply(Integer input) {
                            // Maps to true only when the source emits 100; every other value maps
                            // to false.
                            return 100 == input;
                        }
                    });
        }
        isWiFiEnabledLiveData = (MediatorLiveData<Boolean>) Transformations.map(
                new WiFiModeLiveData(getApplication()),
                new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer input) {
                        return 100 == input;
                    }
                });

        // mBluetoothModeLiveData is still null here, so this installs an empty placeholder.
        // initBluetoothLiveData replaces it later, and observers have to take the LiveData again
        // after that to see mapped values.
        setmBluetoothModeLiveData();
        allPermissionsGuaranteed = new MutableLiveData<>();
        mEvcNameLiveData = new MutableLiveData<>();
        mEvcMacLiveData = new MutableLiveData<>();
        mEvcEpochLiveData = new MutableLiveData<>();
        mInternetTypeLiveData = new MutableLiveData<>();
        mCheckedSSIDLiveData = new MutableLiveData<>();
        mCheckedMacLiveData = new MutableLiveData<>();
        mCheckedDeviceSSIDLiveData = new MutableLiveData<>();
        mCheckedSSIDPasswordLiveData = new MutableLiveData<>();
        mConnectedSSIDLiveData = new MutableLiveData<>();
        isEvcConnectedToCloudLiveData = new MutableLiveData<>();
        // Starts the cloud flag at false and the password at empty, so reading them before any
        // input gives defined values.
        isEvcConnectedToCloudLiveData.postValue(false);
        mCheckedSSIDPasswordLiveData.postValue("");

    }

    /**
     * Must run before the listen methods, and before getIsBluetoothEnabledLiveData is observed,
     * for the mapped Bluetooth state.
     */
    public void initBluetoothLiveData(LifecycleOwner lifecycleOwner) {
        mBluetoothModeLiveData = new BluetoothModeLiveData(getApplication(), lifecycleOwner);
        setmBluetoothModeLiveData();
    }

    /**
     * Each Bluetooth helper below goes through the default adapter directly on every call.
     */
    public void startBluetoothDiscovery() {
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    public void cancelBluetoothDiscovery() {
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
    }

    public boolean isBluetoothEnabled() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    public void setmBluetoothModeLiveData() {
        if (mBluetoothModeLiveData == null) {
            isBluetoothEnabledLiveData = new MediatorLiveData<>();
            return;
        }
        // Ignores the emitted mode and reads the adapter state on every emission.
        isBluetoothEnabledLiveData = (MediatorLiveData<Boolean>) Transformations.map(mBluetoothModeLiveData, new Function<Integer, Boolean>() {
            @Override
            public Boolean apply(Integer input) {
                return isBluetoothEnabled();
            }
        });
    }

    private void initObserver(LifecycleOwner lifecycleOwner) {
        this.mEvcDataSource.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * When permission is already granted or the user allows it, the current provider state is
     * posted. A denial posts nothing.
     */
    private void askLocationPermission(Context context) {
        if (!PermissionUtils.isLocationPermissionsGranted(context)) {
            PermissionUtils.askForLocationPermission(
                    context,
                    context.getString(R.string.permission_rationale_text_location_for_wi_fi_scan),
                    new PermissionUiHandler() {
                        @Override
                        public void permissionAllow() {
                            isLocationEnabledLiveData.postValue(isLocationEnabled());
                        }

                        @Override
                        public void permissionDeny() {
                        }
                    });

        } else {
            isLocationEnabledLiveData.postValue(isLocationEnabled());
        }
    }

    @TargetApi(23)
    private boolean isLocationEnabled() {

        // Location counts as enabled when either the GPS or the network provider is on.
        return mLocationManager != null &&
                (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Runs on the main thread, because both the observers and the Handler created without
     * arguments need the main looper. Each try fetches the charger list once. An empty list, or no
     * matching device, schedules the next try after 6000 ms. Any try above 20 reports failure
     * without matching.
     */
    @SuppressLint("RestrictedApi")
    private void checkDevicesForNavigation(final int tryNumber) {
        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LiveData<List<EvcDevice>> timerLiveData = mEvcDataSource.getAllChargers();
                LiveDataUtil.singleCallUnsafe(timerLiveData, new Observer<List<EvcDevice>>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onChanged(@Nullable List<EvcDevice> Device) {
                        // Despite its name, this flag means the charger list is empty; it has
                        // nothing to do with a timer.
                        boolean timerIsOver = (Device == null || Device.isEmpty());
                        if (timerIsOver && tryNumber <= DEVICE_CHECK_TRY_COUNT) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkDevicesForNavigation(tryNumber + 1);
                                }
                            }, DELAY_TO_CHECK_DEVICES_MILLIS);
                        } else if (!timerIsOver && tryNumber <= DEVICE_CHECK_TRY_COUNT) {
                            boolean isFoundDevice = false;

                            if (mSetupModel.equals(EVC_MODEL_EVC02)) {
                                for (EvcDevice device : Device) {

                                    // The device MAC is the last 12 characters of the checked device SSID
                                    String deviceMac = mCheckedDeviceSSIDLiveData.getValue().substring(mCheckedDeviceSSIDLiveData.getValue().length() - 12);

                                    Log.d("Local Mac Adress", deviceMac);
                                    Log.d("Server Response Mac Adress", device.getDeviceMac());

                                    if (device.getEvcWifiConfig().getDeviceName().equals(mEvcNameLiveData.getValue()) &&
                                            deviceMac.equals(device.getDeviceMac()) &&
                                            !TextUtils.isEmpty(device.getServiceId())) {

                                        // Clears shared references before setting the matched
                                        // device as current, then hides the dialog, reports
                                        // success and stops the loop.
                                        mEvcDataSource.clearSharedReference();
                                        mEvcDataSource.setCurrentActiveDeviceAndRequest(device);

                                        isFoundDevice = true;
                                        setmShowConnectedDialogLiveData(false);
                                        mIsAddingNewDeviceSuccessfulLiveData.postValue(true);
                                        break;
                                    }
                                }
                            } else if (mSetupModel.equals(EVC_MODEL_EVC04)) {

                                // Match by name, the MAC reported over Bluetooth and the epoch time sent in the configuration message
                                for (EvcDevice device : Device) {

                                    if (device.getEvcWifiConfig().getDeviceName().equals(mEvcNameLiveData.getValue()) &&
                                            device.getDeviceMac().equals(mEvcMacLiveData.getValue()) &&
                                            (device.getEvcWifiConfig().getTime() == mEvcEpochLiveData.getValue()) &&
                                            !TextUtils.isEmpty(device.getServiceId())) {

                                        mEvcDataSource.clearSharedReference();
                                        mEvcDataSource.setCurrentActiveDeviceAndRequest(device);

                                        isFoundDevice = true;
                                        setmShowConnectedDialogLiveData(false);
                                        mIsAddingNewDeviceSuccessfulLiveData.postValue(true);
                                        break;
                                    }
                                }
                            }
                            // When nothing matched, it schedules the next try with the same delay,
                            // counting toward the limit of 20.
                            if (!isFoundDevice) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        checkDevicesForNavigation(tryNumber + 1);
                                    }
                                }, DELAY_TO_CHECK_DEVICES_MILLIS);
                            }
                        } else {
                            // Reached once tryNumber exceeds 20. It hides the dialog and reports
                            // failure to the screen.
                            setmShowConnectedDialogLiveData(false);
                            mIsAddingNewDeviceSuccessfulLiveData.postValue(false);
                        }
                    }
                });
            }
        });
    }

    private void startTimeOutTimer(final Context context) {
        // Runs for 10000 ms. The 1000 ms ticks do nothing; only onFinish acts, by reporting
        // failure and unregistering the receiver.
        mTimeTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                wifiConnectionFail();
                unregisterFromWifiConnectionBroadcast(context);
                cancelTimeOutTimer();
            }
        };

        mTimeTimer.start();
    }

    private void cancelTimeOutTimer() {
        // Setting the field to null lets startTimeOutTimer and the receiver cancel it repeatedly
        // without effect.
        if (mTimeTimer != null) {
            mTimeTimer.cancel();
            mTimeTimer = null;
        }
    }
}
