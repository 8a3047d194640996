package com.welderia.drivegreen.data.net.model.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class for the charger object of a push notification. Every value arrives as a string:
 * state is the decimal status code, date is dd-MM-yyyy and time is HH:mm.
 */
public class PushEvc {

    /**
     * Service id of the charger.
     */
    @Expose
    @SerializedName("id")
    private String mId;

    @Expose
    @SerializedName("name")
    private String mName;

    @Expose
    @SerializedName("state")
    private String mState;

    @Expose
    @SerializedName("date")
    private String mDate;

    @Expose
    @SerializedName("time")
    private String mTime;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getState() {
        return mState;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }
}
