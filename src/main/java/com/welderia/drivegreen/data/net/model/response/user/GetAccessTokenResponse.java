/*
 * Gson model of the access-token reply, carrying a status code, a device token and two nested
 * objects of type Legacy and Iot. The Room @Embedded annotations let the nested objects be
 * flattened into table columns when this type is stored through Room.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import android.arch.persistence.room.Embedded;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.entity.Iot;
import com.welderia.drivegreen.data.entity.Legacy;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

public class GetAccessTokenResponse extends SoapResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("deviceToken")
    private String deviceToken;

    /**
     * The prefix legacy is prepended to each column name of the embedded Legacy fields, which
     * keeps them apart from the Iot columns.
     */
    @SerializedName("legacy")
    @Embedded(prefix = "legacy")
    private Legacy legacy = new Legacy();

    @SerializedName("iot")
    @Embedded(prefix = "iot")
    private Iot iot = new Iot();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Legacy getLegacy() {
        return legacy;
    }

    public void setLegacy(Legacy legacy) {
        this.legacy = legacy;
    }

    public Iot getIot() {
        return iot;
    }

    /**
     * Accepts any value including null, which replaces the Iot created by the field initializer.
     */
    public void setIot(Iot iot) {
        this.iot = iot;
    }
}
