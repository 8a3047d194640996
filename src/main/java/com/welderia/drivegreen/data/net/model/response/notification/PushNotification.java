package com.welderia.drivegreen.data.net.model.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for push notification
 */
public class PushNotification {

    @Expose
    @SerializedName("aps")
    private PushAps aps;

    /**
     * Type is a free string, and an unrecognised type passes through unchanged.
     */
    @Expose
    @SerializedName("type")
    private String mType;

    /**
     * Null when the key is absent, so callers check it before use.
     */
    @Expose
    @SerializedName("evc")
    private PushEvc mEvc;

    @Expose
    @SerializedName("email")
    private String mEmail;

    /**
     * sets aps object
     *
     * @param aps aps object
     */
    public void setAps(PushAps aps) {
        this.aps = aps;
    }

    /**
     * gets aps object
     *
     * @return aps object
     */
    public PushAps getAps() {
        return aps;
    }

    /**
     * sets type of notification
     *
     * @param type notification type
     */
    public void setType(String type) {
        this.mType = type;
    }

    /**
     * gets type of notification
     *
     * @return type of notification
     */
    public String getType() {
        return mType;
    }

    /**
     * sets evc object
     *
     * @param evc as PushEvc
     */
    public void setEvc(PushEvc evc) {
        this.mEvc = evc;
    }

    /**
     * gets evc model
     *
     * @return PushEvc object
     */
    public PushEvc getEvc() {
        return mEvc;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }
}
