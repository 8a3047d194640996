/*
 * Simple XML model of the customer-devices reply, reading the GetCustomerDevicesJsonResult element
 * into an Integer.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "GetCustomerDevicesJsonResponse")
@Namespace(reference = "http://tempuri.org/")
public class GetCustomerDevicesJsonResponse extends SoapResponse {

    /**
     * The field is parsed as an Integer, so the element's text must be a whole number or
     * deserialization fails.
     */
    @Element(name = "GetCustomerDevicesJsonResult")
    private Integer mResult;

    public void setResult(int result) {
        mResult = result;
    }

    public Integer getResult() {
        return mResult;
    }

}
