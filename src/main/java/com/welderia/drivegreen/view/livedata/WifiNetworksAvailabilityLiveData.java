/*
 * Publishes the latest Wi-Fi scan results as LiveData, refreshed each time the system reports new
 * results while the LiveData has active observers. The shown code never starts a scan itself.
 */
package com.welderia.drivegreen.view.livedata;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * A class to listen to wifi networks change {@link ScanResult}
 */

public class WifiNetworksAvailabilityLiveData extends LiveData<List<ScanResult>> implements LifecycleObserver {
    private final IntentFilter mWifiNetworksFilter;
    private Context mAppContext;
    private BroadcastReceiver mWiFiNetworksReceiver;

    public WifiNetworksAvailabilityLiveData(Context appContext) {
        mAppContext = appContext;
        mWifiNetworksFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        mWiFiNetworksReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The WifiManager is looked up again on every broadcast; if it is null, nothing is
                // posted and observers keep the previous list.
                WifiManager wifiManager = (WifiManager) mAppContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    // When Wi-Fi is off the value becomes null rather than an empty list, so
                    // observers must handle null.
                    WifiNetworksAvailabilityLiveData.this.postValue(wifiManager.isWifiEnabled() ? wifiManager.getScanResults() : null);

                }
            }
        };
    }

    @Override
    protected void onActive() {
        mAppContext.registerReceiver(mWiFiNetworksReceiver, mWifiNetworksFilter);
    }

    @Override
    protected void onInactive() {
        mAppContext.unregisterReceiver(mWiFiNetworksReceiver);
    }

}
