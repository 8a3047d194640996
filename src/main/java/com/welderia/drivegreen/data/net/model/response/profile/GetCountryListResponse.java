/*
 * Maps the SOAP reply to a country list request. Simple XML reads the GetCountryListResult
 * element, under the root GetCountryListResponse in the tempuri.org namespace, as one string, and
 * any list inside it stays unparsed here.
 */
package com.welderia.drivegreen.data.net.model.response.profile;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * response model for get country list response
 */
@Namespace(reference = "http://tempuri.org/")
@Root(name = "GetCountryListResponse")
public class GetCountryListResponse extends SoapResponse {

    /**
     * Required by Simple XML's default, so a missing element makes parsing fail.
     */
    @Element(name = "GetCountryListResult")
    private String mResult;

    public void setResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }

}
