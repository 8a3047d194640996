package com.welderia.drivegreen.data.net.model.response.notification;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.SoapResponse;

/**
 * Response model for register notification
 */
public class RegisterNotificationResponse extends SoapResponse {

    /**
     * overwrite if differ in response
     */
    @SerializedName("status")
    public String status;

    /**
     * overwrite if differ in response
     */
    @SerializedName("customStatus")
    public String customStatus;

    /**
     * overwrite if differ in response
     */
    @SerializedName("headers")
    public Object headers;

    /**
     * overwrite if differ in response
     */
    @SerializedName("isBase64Encoded")
    public String isBase64Encoded;

    /**
     * overwrite if differ in response
     */
    @SerializedName("base64Encoded")
    public String base64Encoded;

    /**
     * overwrite if differ in response
     */
    @SerializedName("message")
    public String message;

    /**
     * sets @{status} of register notification
     *
     * @param status response status
     */
    public void setStatus(String status) {
        // The fields are also public. Gson sets them directly by reflection, so these accessors
        // take no part in parsing.
        this.status = status;
    }

    /**
     * gets @{status} of register notification
     *
     * @return response status
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * sets @{customStatus} of register notification
     *
     * @param customStatus response custom status
     */
    public void setCustomStatus(String customStatus) {
        this.customStatus = customStatus;
    }

    /**
     * gets @{customStatus} of register notification
     *
     * @return notification custom status
     */
    public String getCustomStatus() {
        return customStatus;
    }

    /**
     * sets @{headers} of register notification
     *
     * @param headers header data
     */
    public void setHeaders(Object headers) {
        // Typed as Object, so Gson fills it with whatever the JSON holds, such as a map for an
        // object. Callers must cast it.
        this.headers = headers;
    }

    /**
     * gets @{headers} of register notification
     *
     * @return header data
     */
    public Object getHeaders() {
        return headers;
    }

    /**
     * sets @{isBase64Encoded} of notification
     *
     * @param isBase64Encoded notification
     */
    public void setIsBase64Encoded(String isBase64Encoded) {
        // Held as a String rather than a boolean. Gson turns a JSON true into the text "true", so
        // callers compare strings.
        this.isBase64Encoded = isBase64Encoded;
    }

    /**
     * gets @{isBase64Encoded} of notification
     *
     * @return @{isBase64Encoded} as String
     */
    public String getIsBase64Encoded() {
        return isBase64Encoded;
    }

    /**
     * sets @{message} of notification
     *
     * @param message notification message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * gets @{message} of notification
     *
     * @return @{message} as String
     */
    public String getMessage() {
        return message;
    }

    /**
     * sets @{base64Encoded} of notification
     *
     * @param base64Encoded notification
     */
    public void setBase64Encoded(String base64Encoded) {
        this.base64Encoded = base64Encoded;
    }

    /**
     * gets @{base64Encoded} of notification
     *
     * @return @{base64Encoded} as String
     */
    public String getBase64Encoded() {
        return base64Encoded;
    }

    @NonNull
    @Override
    public String toString() {
        // The superclass result is discarded, and only this class's fields appear in the returned
        // text.
        super.toString();
        // Builds a JSON-like fragment for logs. Values are inserted without escaping, a null field
        // prints as the quoted text "null", and headers comes last through its own toString.
        return "            \"status\": \"" + status + "\",\n"
                + "            \"customStatus\": \"" + customStatus + "\",\n"
                + "            \"isBase64Encoded\": \"" + isBase64Encoded + "\",\n"
                + "            \"base64Encoded\": \"" + base64Encoded + "\",\n"
                + "            \"message\": \"" + message + "\"\n"
                + "\n"
                + "            \"header\": " + "\"" + headers + "\",\n";
    }
}
