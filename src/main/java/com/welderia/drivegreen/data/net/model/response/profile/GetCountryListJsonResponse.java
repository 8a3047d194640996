package com.welderia.drivegreen.data.net.model.response.profile;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import java.util.List;

/**
 * Country list reply: the country names under "country", in the server's order.
 */
public class GetCountryListJsonResponse extends SoapResponse {

    @SerializedName("country")
    private List<String> country;

    public List<String> getCountry() {
        return country;
    }
}
