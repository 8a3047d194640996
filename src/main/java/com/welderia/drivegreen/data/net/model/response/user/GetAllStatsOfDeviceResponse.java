/*
 * Gson model of a device-statistics reply that keeps the data key untyped and reads status as a
 * String.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

public class GetAllStatsOfDeviceResponse extends SoapResponse {

    /**
     * Because the field is declared as Object, Gson builds generic maps, lists, strings, numbers
     * or booleans from the JSON, and callers must cast the result.
     */
    @SerializedName("data")
    private Object mResult;

    @SerializedName("status")
    private String mStatus;

    public void setResult(Object result) {
        mResult = result;
    }

    public Object getResult() {
        return mResult;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatus() {
        return mStatus;
    }
}
