/*
 * Publishes whether Wi-Fi is switched on as a LiveData of WiFiMode values. The values come from
 * Wi-Fi state-change broadcasts, which are received only while the LiveData has active observers.
 */
package com.welderia.drivegreen.view.livedata;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A class listens for the WiFi Mode change state
 */

public class WiFiModeLiveData extends LiveData<Integer> implements LifecycleObserver {
    private Context mAppContext;

    private IntentFilter mWiFiModeIntentFilter;
    private BroadcastReceiver mWiFiModeBroadcastReceiver;

    public WiFiModeLiveData(Context appContext) {
        mAppContext = appContext;
        mWiFiModeIntentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWiFiModeBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing state extra falls back to UNKNOWN, which, like the enabling and
                // disabling transitions, posts nothing; only the settled DISABLED and ENABLED
                // states change the value.
                final int wifiState = intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_UNKNOWN
                );

                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    WiFiModeLiveData.this.postValue(WiFiMode.WI_FI_OFF);
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    WiFiModeLiveData.this.postValue(WiFiMode.WI_FI_ON);
                }
            }
        };
    }

    @Override
    protected void onActive() {
        // The receiver comes from the constructor and is registered with the application context,
        // so onInactive removes it from that same context; LiveData calls the two methods in
        // alternating order.
        mAppContext.registerReceiver(mWiFiModeBroadcastReceiver, mWiFiModeIntentFilter);
    }

    @Override
    protected void onInactive() {
        mAppContext.unregisterReceiver(mWiFiModeBroadcastReceiver);
    }

    @IntDef({WiFiMode.WI_FI_ON, WiFiMode.WI_FI_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WiFiMode {
        int WI_FI_ON = 100;
        int WI_FI_OFF = 101;
    }
}
