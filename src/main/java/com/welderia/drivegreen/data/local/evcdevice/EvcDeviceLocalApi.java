/*
 * Contract for stored EVC devices: insert or replace, delete all, and look up all devices, the
 * first one, or one by device name, service id or row id. Several lookups come in pairs, one
 * returning the value directly and the other a LiveData that follows it. The single-device getters
 * return null when nothing matches.
 */
package com.welderia.drivegreen.data.local.evcdevice;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.entity.EvcDevice;

import java.util.List;

public interface EvcDeviceLocalApi {
    long createOrReplaceEvcDevice(@NonNull EvcDevice device);

    int deleteEvcAllDevices();

    LiveData<List<EvcDevice>> getAllEvcDevicesData();

    List<EvcDevice> getAllEvcDevices();

    @Nullable
    EvcDevice getTopEvcDevice();

    EvcDevice getEvcDeviceByDeviceName(String deviceName);

    LiveData<EvcDevice> getEvcDeviceByDeviceNameData(String deviceName);

    @Nullable
    EvcDevice getEvcDeviceByServiceId(String id);

    LiveData<EvcDevice> getEvcDeviceByServiceIdData(String id);

    @Nullable
    Integer getDevicesCount();

    LiveData<EvcDevice> getEvcDeviceByIdData(long id);
}
