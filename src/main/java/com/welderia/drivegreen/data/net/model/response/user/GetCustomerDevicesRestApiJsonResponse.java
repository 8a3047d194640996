package com.welderia.drivegreen.data.net.model.response.user;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * The user's devices: "data" holds the "homeappliances" array. It is kept as a JSON object so that
 * toString() gives JSON text again.
 */
public class GetCustomerDevicesRestApiJsonResponse extends SoapResponse {

    @SerializedName("data")
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
