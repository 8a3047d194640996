/*
 * Gson payload holding a single device UUID, serialized under the JSON key uuid.
 */
package com.welderia.drivegreen.data.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class CustomerHistoryDomain {

    /**
     * Only field of the payload, so it is all that Gson writes.
     */
    @SerializedName("uuid")
    private String mDeviceUUID;

    public CustomerHistoryDomain(@NonNull String deviceUUId, @NonNull String customerId) {
        mDeviceUUID = deviceUUId;
    }

    public String getmDeviceUUID() {
        return mDeviceUUID;
    }

    public void setmDeviceUUID(String mDeviceUUID) {
        this.mDeviceUUID = mDeviceUUID;
    }
}
