/*
 * Maps a SOAP reply through Simple XML. Its root element GetLastChargeSessionsResponse sits in the
 * tempuri.org namespace, and its one result element is read as a plain string, with any structure
 * inside it left to the caller.
 */
package com.welderia.drivegreen.data.net.model.response.history;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * response model of get last charge sessions request
 */
@Namespace(reference = "http://tempuri.org/")
@Root(name = "GetLastChargeSessionsResponse")
public class GetLastChargeSessionsResponse extends SoapResponse {

    @Element(name = "GetLastChargeSessionsResult")
    private String mResult;


    public void setResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
