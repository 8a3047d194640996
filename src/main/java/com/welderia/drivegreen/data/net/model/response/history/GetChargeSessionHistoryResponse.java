/*
 * Holds a charge session history reply that Gson reads from JSON. The "response" key fills a
 * JsonArray whose entries are left unparsed for the caller, and the "status" key fills a status
 * string.
 */
package com.welderia.drivegreen.data.net.model.response.history;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * response model for charge session history
 */
public class GetChargeSessionHistoryResponse extends SoapResponse {

    /**
     * Gson leaves this null when the reply has no "response" key, so callers get null rather than
     * an empty array.
     */
    @SerializedName("response")
    private JsonArray mResult;

    @SerializedName("status")
    private String mStatus;

    public void setResult(JsonArray result) {
        mResult = result;
    }

    public JsonArray getResult() {
        return mResult;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
