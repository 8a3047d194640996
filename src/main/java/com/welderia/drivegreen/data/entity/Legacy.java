package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.Embedded;

import com.google.gson.annotations.SerializedName;

/**
 * The "legacy" section of the pair-token reply: the server the older chargers connect to.
 */
public class Legacy {

    @SerializedName("params")
    @Embedded(prefix = "params")
    private Params params;

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }
}
