/*
 * Declares the two device REST reads: the customer's device list for a session key, and all stats
 * of one appliance. Both return LiveData of a Resource, and getAllStatsOfDevice takes the
 * appliance id before the session key.
 */
package com.welderia.drivegreen.data.net.api.user;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAllStatsOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetCustomerDevicesRestApiJsonStatus;

public interface UserNetRestApiSmarthome {
    LiveData<Resource<GetCustomerDevicesRestApiJsonStatus>> getCustomerDevicesJsonRequest(String sessionKey);

    LiveData<Resource<GetAllStatsOfDeviceStatus>> getAllStatsOfDevice(String applianceId, String sessionKey);
}
