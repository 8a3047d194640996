/*
 * Carries a device-configuration reply with two integer status codes and a message, filled by Gson
 * from the JSON keys named in each field's annotation; setters let code build or amend the same
 * object.
 */
package com.welderia.drivegreen.data.net.model.response.evc;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

public class DevicesConfigResponse extends SoapResponse {

    /**
     * Kept apart from status; if the key is missing from the JSON, Gson leaves the int at its
     * default of 0.
     */
    @SerializedName("customStatus")
    private int customStatus;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public void setCustomStatus(int status) {
        this.customStatus = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCustomStatus() {
        return customStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
