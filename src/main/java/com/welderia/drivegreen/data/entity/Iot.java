package com.welderia.drivegreen.data.entity;

import android.arch.persistence.room.Embedded;

import com.google.gson.annotations.SerializedName;

/**
 * The "iot" section of the pair-token reply: the IoT server a charger connects to and the
 * signature it presents there.
 */
public class Iot {

    @SerializedName("signature")
    private String signature;

    @SerializedName("params")
    @Embedded(prefix = "params")
    private Params params;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }
}
