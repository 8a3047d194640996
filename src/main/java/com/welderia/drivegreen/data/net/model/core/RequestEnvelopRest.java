/*
 * Builds each part of an outgoing REST call from one request object: the method, the URL with its
 * params, the headers and, for POST, a JSON body. The method is worked out first because it
 * decides whether a body is built at all. The getters then hand each part to the caller.
 */
package com.welderia.drivegreen.data.net.model.core;

import com.google.gson.JsonObject;
import com.welderia.drivegreen.data.net.model.RequestBodyRest;
import com.welderia.drivegreen.data.net.model.RequestHeaderRest;
import com.welderia.drivegreen.data.net.model.RequestPostRest;
import com.welderia.drivegreen.data.net.model.RequestTypeRest;

import java.util.Map;

/**
 *  Request structure: "url"
 *                     Method (POST || GET)
 *                     Header
 *                     Body
 */
public class RequestEnvelopRest<T> {

    private RequestTypeRest       mRequestType;
    private RequestPostRest       mPostUrl;

    private RequestHeaderRest     mHeader;
    private RequestBodyRest       mBody;


    /**
     * Constructor of request
     * @param request - Instance of AnyRequest (for example - GetCustomerDevicesJsonRequest)
     */
    public RequestEnvelopRest(T request)
    {
        mRequestType = new RequestTypeRest<T>(request);

        // Only POST requests get a body, so mBody stays null for any other method.
        if (mRequestType.getRequestType() == RequestTypeRest.RequestType.POST)
            mBody        = new RequestBodyRest<>(request);

        try {
            // Any exception from URL building becomes an unchecked IllegalStateException that
            // keeps the cause, so construction fails instead of leaving mPostUrl null.
            mPostUrl = new RequestPostRest<T>(request);
        } catch (Exception ex) { throw new IllegalStateException("Unable to build request URL", ex); }

        mHeader  = new RequestHeaderRest<T>(request);
    }

    ///// Getters

    public Map<String, String> getHeader() { return mHeader.getHeader(); }
    public JsonObject getBody()            { return mBody.getBody();     }
    public Map<String, String> getParams() { return mPostUrl.getParams();}

    public String getPostUrl()             { return mPostUrl.getPath(); }
    public RequestTypeRest getRequestType(){ return mRequestType;       }
}
