package com.welderia.drivegreen.data.net.model.core;

import com.welderia.drivegreen.data.net.model.HeaderName;

import java.util.HashMap;

/**
 * Base for REST requests. accessToken and tokenId both carry the header name "token", and uuid
 * carries "uuid".
 */
public class AnyRequest {

    @HeaderName("token")
    public String                   accessToken = "";

    @HeaderName("token")
    public String                   tokenId = "";

    public HashMap<String, String>  dynamicParams;
    @HeaderName("uuid")
    public String                   uuid = "";


    /**
     * Overridden by requests that send body data.
     * @return data for the request body, or null
     */
    public Object getData() { return null; }

    /**
     * Overridden by requests that send URL data.
     * @return data for the request URL, or null
     */
    public Object getUrlData() { return null; }
}
