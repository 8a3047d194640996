/*
 * Simple XML model of the Google sign-in reply, storing the LoginWithGoogleResult element as a
 * String that getResult returns unchanged.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "LoginWithGoogleResponse")
@Namespace(reference = "http://tempuri.org/")
public class LoginWithGoogleResponse extends SoapResponse {

    /**
     * The element's text content is stored without conversion.
     */
    @Element(name = "LoginWithGoogleResult")
    private String mResult;

    public void setResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
