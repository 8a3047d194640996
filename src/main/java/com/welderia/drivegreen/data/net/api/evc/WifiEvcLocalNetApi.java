/*
 * Links a charger to a user over the local network, returning a LiveData that later holds a
 * Boolean resource with the outcome.
 */
package com.welderia.drivegreen.data.net.api.evc;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.net.Resource;

public interface WifiEvcLocalNetApi {
    LiveData<Resource<Boolean>> linkUserDevice(String serialId, EvcWifiConfig evcWifiConfig);
}
