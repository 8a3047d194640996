/*
 * Reports whether location services are on as a LiveData of LocationMode values. The receiver
 * built in the constructor reacts to provider-change broadcasts. It is registered with the
 * application context only while the LiveData has active observers, through onActive and
 * onInactive.
 */
package com.welderia.drivegreen.view.livedata;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A class that listens for the state of the Location Mode
 */

public class LocationModeLiveData extends LiveData<Integer> implements LifecycleObserver {

    private Context mAppContext;
    private IntentFilter mLocationModeIntentFilter;
    private BroadcastReceiver mLocationModeBroadcastReceiver;

    public LocationModeLiveData(Context appContext, LocationManager locationManager) {
        mAppContext = appContext;
        mLocationModeIntentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        mLocationModeBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                // Location counts as on if either the GPS or the network provider is enabled; a
                // null LocationManager leaves the result false, so LOCATION_OFF is posted.
                if (action != null && LocationManager.PROVIDERS_CHANGED_ACTION.matches(action)) {

                    boolean isLocationServiceOpened = false;
                    if (locationManager != null) {
                        isLocationServiceOpened = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    }
                    // Handle location change
                    LocationModeLiveData.this.postValue(isLocationServiceOpened ? LocationMode.LOCATION_ON : LocationMode.LOCATION_OFF);
                }
            }
        };
    }

    @Override
    protected void onActive() {
        // Nothing is posted at registration, and nothing else in this class posts, so observers
        // see no value until the first provider-change broadcast arrives.
        mAppContext.registerReceiver(mLocationModeBroadcastReceiver, mLocationModeIntentFilter);
    }

    @Override
    protected void onInactive() {
        // LiveData calls this only after onActive, so the receiver removed here is the one
        // registered there.
        mAppContext.unregisterReceiver(mLocationModeBroadcastReceiver);
    }

    @IntDef({LocationMode.LOCATION_ON, LocationMode.LOCATION_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationMode {
        int LOCATION_ON = 100;
        int LOCATION_OFF = 101;
    }
}
