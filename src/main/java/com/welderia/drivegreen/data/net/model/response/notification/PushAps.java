package com.welderia.drivegreen.data.net.model.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for APS object under notification object
 */
public class PushAps {

    /**
     * Null when the payload has no alert key, so check it before reading the alert.
     */
    @Expose
    @SerializedName("alert")
    private PushAlert mAlert;

    /**
     * A nullable Long, so an absent key stays null and can be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("mutable-content")
    private Long mMutableContent;

    /**
     * sets alert
     *
     * @param alert alert as PushAlert
     */
    public void setAlert(PushAlert alert) {
        this.mAlert = alert;
    }

    /**
     * gets alert
     *
     * @return alert as PushAlert
     */
    public PushAlert getAlert() {
        return mAlert;
    }

    /**
     * sets mutable content flag
     *
     * @param mutableContent mutable content value
     */
    public void setMutableContent(Long mutableContent) {
        this.mMutableContent = mutableContent;
    }

    public Long getMutableContent() {
        return mMutableContent;
    }
}
