/*
 * Runs a push-button WPS session through WifiManager and publishes its progress as an integer
 * state and a failure message in LiveData. connectWps starts a session whose callback raises the
 * state through updateWpsState. A network observer registered in the constructor waits for a
 * connection after WPS has completed, then moves the state to NETWORK_CONFIG_COMPLETED and calls
 * linkWithDevice. onCleared cancels the session and unregisters the observer.
 */
package com.welderia.drivegreen.view.viewmodel;

import android.app.Application;
import android.app.Service;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.view.livedata.NetworkStateLiveData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

/**
 * Drives a push-button WPS connection. The state only moves upward; only
 * stopWps sets it back to WPS_INIT.
 */
@Deprecated
public class WpsViewModel extends AndroidViewModel {

  private final MutableLiveData<Integer> mWpsState;
  private final MutableLiveData<String> mWpsMessage;
  private final Observer<Integer> mNetworkStateObserver;
  private final WifiManager mWifiManager;
  private final WifiManager.WpsCallback mWpsCallback;
  private final LiveData<Integer> mNetworkStateLiveData;
  @Inject
  UserDataSource mUserDataSource;
  @Inject
  EvcDataSource mEvcDataSource;
  private String mEvcDeviceName;

  public WpsViewModel(@NonNull Application application) {
    super(application);
    mEvcDeviceName = application.getString(R.string.default_evc_device_name);
    mWpsState = new MutableLiveData<>();
    mWpsMessage = new MutableLiveData<>();
    // While this runs the state is still null, so any immediate call to the observer stops at
    // isWpsCompleted before reaching mWifiManager, which is assigned below.
    mNetworkStateLiveData = new NetworkStateLiveData(application);
    mNetworkStateObserver = createNetworkObserver();
    mNetworkStateLiveData.observeForever(mNetworkStateObserver);

    mWifiManager = (WifiManager) application.getSystemService(Service.WIFI_SERVICE);
    mWpsCallback = createWpsCallback();
  }

  public void setEvcDeviceName(String deviceName) {
    if (!TextUtils.isEmpty(deviceName)) {
      mEvcDeviceName = deviceName;
    } else {
      L.d("Device name in empty so we use Default name");
    }
  }

  public LiveData<Integer> getWpsStateLiveData() {
    return mWpsState;
  }

  public LiveData<String> getWpsMessage() {
    return mWpsMessage;
  }

  /**
   * Cancels any earlier session and resets the state before a new push-button (PBC) session starts
   * with the shared callback.
   */
  public void connectWps() {
    stopWps();
    WpsInfo wpsConfig = new WpsInfo();
    wpsConfig.setup = WpsInfo.PBC;
    mWifiManager.startWps(wpsConfig, mWpsCallback);
  }

  /**
   * The reset is posted, so the check below normally still sees the state from before this call;
   * INIT (0) or START (1) leads to cancelWps, while null or any value from WPS_COMPLETED up does
   * not.
   */
  public void stopWps() {
    mWpsState.postValue(WpsState.WPS_INIT);
    if (isWpsInProgress()) {
      mWifiManager.cancelWps(null);
    } else {
      L.d("WPS is not in progress!");
    }
  }

  /**
   * The observer was added with observeForever, which has no lifecycle owner, so it must be
   * removed here or the network LiveData keeps calling into this view model.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    stopWps();
    if (mNetworkStateObserver != null) {
      mNetworkStateLiveData.removeObserver(mNetworkStateObserver);
    }
  }

  @NonNull
  private WifiManager.WpsCallback createWpsCallback() {
    return new WifiManager.WpsCallback() {
      @Override
      public void onStarted(String pin) {
        updateWpsState(WpsState.WPS_START);
      }

      @Override
      public void onSucceeded() {
        updateWpsState(WpsState.WPS_COMPLETED);
      }

      // Posts the message for the reason, then raises the state to WPS_FAILED; timed-out and
      // unknown reasons share the generic text.
      @Override
      public void onFailed(int reason) {
        Application application = getApplication();
        String failedMessage;
        switch (reason) {
          case WifiManager.WPS_OVERLAP_ERROR:
            failedMessage = application.getString(R.string.text_wifi_wps_failed_overlap);
            break;
          case WifiManager.WPS_WEP_PROHIBITED:
            failedMessage = application.getString(R.string.text_wifi_wps_failed_wep);
            break;
          case WifiManager.WPS_TKIP_ONLY_PROHIBITED:
            failedMessage = application.getString(R.string.text_wifi_wps_failed_tkip);
            break;
          case WifiManager.WPS_TIMED_OUT:
            failedMessage = application.getString(R.string.text_wifi_wps_failed_generic);
            break;
          default:
            failedMessage = application.getString(R.string.text_wifi_wps_failed_generic);
            break;
        }
        mWpsMessage.postValue(failedMessage);
        updateWpsState(WpsState.WPS_FAILED);
      }
    };
  }

  @NonNull
  private Observer<Integer> createNetworkObserver() {
    return new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer connectionState) {
        // Requires the state to be exactly WPS_COMPLETED (2), so after FAILED (3) or once config
        // is done (4) further network changes do not repeat linkWithDevice.
        if (isNetworkConnected(connectionState)
            && isWpsCompleted()
            && mWifiManager.getConnectionInfo() != null) {
          // onChanged runs on the main thread, so the state is set at once and read back below.
          mWpsState.setValue(WpsState.NETWORK_CONFIG_COMPLETED);
          if (isConfigurationSuccess()) {
            linkWithDevice();
          }
        }
      }

      // 3003 is the connected state reported by NetworkStateLiveData
      private boolean isNetworkConnected(@Nullable Integer connectionState) {
        return connectionState != null
            && connectionState.intValue() == 3003;
      }
    };
  }

  private boolean isWpsCompleted() {
    return mWpsState.getValue() != null
        && mWpsState.getValue().intValue() == WpsState.WPS_COMPLETED;
  }

  private boolean isWpsInProgress() {
    return mWpsState.getValue() != null
        && mWpsState.getValue().intValue() < WpsState.WPS_COMPLETED;
  }

  private boolean isConfigurationSuccess() {
    return mWpsState.getValue() != null
        && mWpsState.getValue().intValue() == WpsState.NETWORK_CONFIG_COMPLETED;
  }

  /**
   * Only a higher value is posted. From START (1), onSucceeded posts COMPLETED (2), but after
   * FAILED (3) a late success is dropped because 3 is not below 2. The comparison sees the last
   * applied value, not one still waiting to be posted.
   */
  private void updateWpsState(@WpsState int state) {
    if (mWpsState.getValue() == null || mWpsState.getValue().intValue() < state) {
      mWpsState.postValue(state);
    }
  }

  private void linkWithDevice() {

  }

  @IntDef({
      WpsState.WPS_INIT,
      WpsState.WPS_START,
      WpsState.WPS_COMPLETED,
      WpsState.WPS_FAILED,
      WpsState.NETWORK_CONFIG_COMPLETED,
      WpsState.DEVICE_CONNECTED})
  @Retention(RetentionPolicy.SOURCE)
  public @interface WpsState {

    // updateWpsState and isWpsInProgress compare these numbers, so their order encodes how far a
    // session has got.
    int WPS_INIT = 0;
    int WPS_START = 1;
    int WPS_COMPLETED = 2;
    int WPS_FAILED = 3;
    int NETWORK_CONFIG_COMPLETED = 4;
    int DEVICE_CONNECTED = 5;
  }
}
