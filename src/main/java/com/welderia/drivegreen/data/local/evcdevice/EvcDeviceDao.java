/*
 * Room queries on the evcdevice table, each implementing an EvcDeviceLocalApi method. Methods with
 * plain return types run synchronously on the caller's thread, while the LiveData ones deliver
 * updates whenever the table changes.
 */
package com.welderia.drivegreen.data.local.evcdevice;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.entity.EvcDevice;

import java.util.List;

@Dao
public interface EvcDeviceDao extends EvcDeviceLocalApi {
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long createOrReplaceEvcDevice(@NonNull EvcDevice device);

    @Override
    @Query("DELETE FROM evcdevice")
    int deleteEvcAllDevices();

    @Override
    @Query("SELECT * FROM evcdevice")
    LiveData<List<EvcDevice>> getAllEvcDevicesData();

    @Override
    @Query("SELECT * FROM evcdevice")
    List<EvcDevice> getAllEvcDevices();

    @Nullable
    @Override
    @Query("SELECT * FROM evcdevice LIMIT 1")
    EvcDevice getTopEvcDevice();

    @Override
    @Query("SELECT * FROM evcdevice WHERE wi_fi_config_device_name == :deviceName LIMIT 1")
    EvcDevice getEvcDeviceByDeviceName(String deviceName);

    @Override
    @Query("SELECT * FROM evcdevice WHERE wi_fi_config_device_name == :deviceName LIMIT 1")
    LiveData<EvcDevice> getEvcDeviceByDeviceNameData(String deviceName);

    @Nullable
    @Override
    @Query("SELECT * FROM evcdevice WHERE service_id == :id LIMIT 1")
    EvcDevice getEvcDeviceByServiceId(String id);

    @Override
    @Query("SELECT * FROM evcdevice WHERE service_id == :id LIMIT 1")
    LiveData<EvcDevice> getEvcDeviceByServiceIdData(String id);

    /**
     * COUNT(*) always yields a single row, so the value is the total number of devices, for
     * example 0 for an empty table.
     */
    @Override
    @Query("SELECT COUNT(*) FROM evcdevice LIMIT 1")
    @Nullable
    Integer getDevicesCount();

    @Override
    @Query("SELECT * FROM evcdevice WHERE id == :id LIMIT 1")
    LiveData<EvcDevice> getEvcDeviceByIdData(long id);
}
