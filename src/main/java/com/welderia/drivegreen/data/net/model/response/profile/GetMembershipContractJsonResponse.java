/*
 * Holds a membership contract reply that Gson reads from JSON. The "data" key fills the contract
 * text, "status" fills a status string and "documentVersion" fills an int.
 */
package com.welderia.drivegreen.data.net.model.response.profile;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * GetMembershipContract response data model
 */
public class GetMembershipContractJsonResponse extends SoapResponse {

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

    /**
     * A primitive int, so a reply without documentVersion leaves it at 0, and 0 cannot be told
     * apart from a real version 0.
     */
    @SerializedName("documentVersion")
    private int mDocumentVersion;

    public int getDocumentVersion() {
        return mDocumentVersion;
    }

    public void setDocumentVersion(int mDocumentVersion) {
        this.mDocumentVersion = mDocumentVersion;
    }
}
