package com.welderia.drivegreen.data.net.model.response.user;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * Reply to removing a charger from the user. A missing status reads as 0.
 */
public class RemoveRelationOfDeviceJsonResponse extends SoapResponse {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
