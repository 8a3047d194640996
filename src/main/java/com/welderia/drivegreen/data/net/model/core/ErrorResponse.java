/*
 * Carries a failed call's numeric status code and error text as a SoapResponse for callers.
 */
package com.welderia.drivegreen.data.net.model.core;

public class ErrorResponse extends SoapResponse {

    public int                status;
    public String             errorData = "";

    public ErrorResponse(String data, int code)
    {
        this.status       = code;
        this.errorData    = data;
    }
}
