package com.welderia.drivegreen.data.net.model.response.profile;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import java.util.ArrayList;

/**
 * Time-zone list reply: the time-zone titles under "array". Null when the key is missing, as in
 * the empty instance posted on errors.
 */
public class GetTimeZoneResponse extends SoapResponse {

    @SerializedName("array")
    private ArrayList<String> array;

    public ArrayList<String> getArray() {
        return array;
    }
}
