package com.welderia.drivegreen.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Server address handed to a charger at set-up (pair-token reply). Stored by Room as the columns
 * url and port under the prefix of the embedding object; the port is kept as text.
 */
public class Params {

    @SerializedName("url")
    private String url;

    @SerializedName("port")
    private String port;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
