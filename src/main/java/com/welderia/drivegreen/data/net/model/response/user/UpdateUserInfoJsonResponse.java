/*
 * Gson model of the JSON user-info update reply, holding status, customStatus and message fields
 * laid out like AttachPolicyResponse.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

public class UpdateUserInfoJsonResponse extends SoapResponse {

    /**
     * Both status fields are ints, so a missing key leaves 0 rather than null.
     */
    @SerializedName("customStatus")
    private int customStatus;

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public void setCustomStatus(int customStatus) {
        this.customStatus = customStatus;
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

    /**
     * message stays null when its key is absent.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
