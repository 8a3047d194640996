/*
 * Maps the SOAP reply to a change-time-zone request to a single Integer. Simple XML reads it from
 * the ChangeUserTimeZoneResult element under the root ChangeUserTimeZoneResponse in the
 * tempuri.org namespace.
 */
package com.welderia.drivegreen.data.net.model.response.profile;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * response model for change time zone request
 */
@Namespace(reference = "http://tempuri.org/")
@Root(name = "ChangeUserTimeZoneResponse")
public class ChangeUserTimeZoneResponse extends SoapResponse {

    /**
     * Takes a primitive int that autoboxes into the Integer field, so this setter never stores
     * null.
     */
    public void setResult(int result) {
        mResult = result;
    }


    public Integer getResult() {
        return mResult;
    }

    @Element(name = "ChangeUserTimeZoneResult")
    private Integer mResult;
}
