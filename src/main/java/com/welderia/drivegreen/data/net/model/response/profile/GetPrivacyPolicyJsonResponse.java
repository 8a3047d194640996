/*
 * Holds a privacy policy reply that Gson reads from JSON. The "data" key fills the policy text and
 * "status" fills a status string, and either stays null when its key is absent.
 */
package com.welderia.drivegreen.data.net.model.response.profile;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * GetPrivacyPolicy response data model
 */
public class GetPrivacyPolicyJsonResponse extends SoapResponse {

    @SerializedName("data")
    private String mResult;

    @SerializedName("status")
    private String mStatus;

    public void setResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatus() {
        return mStatus;
    }
}
