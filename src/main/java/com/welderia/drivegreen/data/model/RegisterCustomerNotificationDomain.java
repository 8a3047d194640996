/*
 * Immutable Gson payload of three strings, platform, devId and regId, each written under the JSON
 * key of the same name.
 */
package com.welderia.drivegreen.data.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Domain object to register customer notifications.
 */
public class RegisterCustomerNotificationDomain {

    @SerializedName("platform")
    @NonNull
    public final String platform;

    @SerializedName("devId")
    @NonNull
    public final String devId;

    @SerializedName("regId")
    @NonNull
    public final String regId;

    public RegisterCustomerNotificationDomain(@NonNull String platform, @NonNull String devId, @NonNull String regId) {
        this.platform = platform;
        this.devId = devId;
        this.regId = regId;
    }
}
