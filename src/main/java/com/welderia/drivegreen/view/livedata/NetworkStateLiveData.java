/*
 * Publishes the device's connectivity as a LiveData of NetworkState codes. The constructor builds
 * a receiver for connectivity-change broadcasts that maps the NetworkInfo extra to Wi-Fi, mobile
 * or not connected. The receiver is registered only while the LiveData has active observers.
 * setPostValue lets callers push a state directly, through the same postValue path the receiver
 * uses.
 */
package com.welderia.drivegreen.view.livedata;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetworkStateLiveData extends LiveData<Integer> implements LifecycleObserver {
    private Context mAppContext;
    private BroadcastReceiver mNetworkStateReceiver;
    private final IntentFilter mNetworkStateFilter;

    public NetworkStateLiveData(Context appContext) {
        mAppContext = appContext;
        mNetworkStateFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                // Broadcasts without extras are ignored and post nothing.
                if (extras != null) {
                    NetworkInfo info = (NetworkInfo) extras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
                    boolean connected = false;
                    // A null NetworkInfo counts as not connected, so NotConnected is posted; a
                    // network that is still connecting counts as connected.
                    if (info != null && info.isConnectedOrConnecting()) {
                        connected = true;
                    }
                    if (connected) {
                        // Connected types other than mobile and Wi-Fi match no case and post
                        // nothing, so observers keep the previous value.
                        switch (info.getType()) {
                            case ConnectivityManager.TYPE_MOBILE:
                                NetworkStateLiveData.this.postValue(NetworkState.MobileData);
                                break;
                            case ConnectivityManager.TYPE_WIFI:
                                NetworkStateLiveData.this.postValue(NetworkState.WifiData);
                                break;
                        }
                    } else {
                        NetworkStateLiveData.this.postValue(NetworkState.NotConnected);
                    }
                }
            }
        };
    }

    @Override
    protected void onActive() {
        mAppContext.registerReceiver(mNetworkStateReceiver, mNetworkStateFilter);
    }

    @Override
    protected void onInactive() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it turns that case into a no-op.
        try {
            mAppContext.unregisterReceiver(mNetworkStateReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    public void setPostValue(@NetworkState int networkState) {
        // postValue delivers the value on the main thread, so this can be called from any thread.
        NetworkStateLiveData.this.postValue(networkState);
    }

    @IntDef({NetworkState.WifiData, NetworkState.MobileData, NetworkState.NotConnected})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkState {
        int MobileData = 3004;
        int WifiData = 3003;
        int NotConnected = 3005;
    }

}
