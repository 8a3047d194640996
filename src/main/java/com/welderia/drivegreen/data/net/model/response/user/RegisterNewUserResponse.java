/*
 * Simple XML model of the registration reply, parsing one Integer result element under the
 * RegisterNewUserResponse root.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "RegisterNewUserResponse")
@Namespace(reference = "http://tempuri.org/")
public class RegisterNewUserResponse extends SoapResponse {

    /**
     * The element name is RegisterNewUserWithCountry2Result, not a name derived from the root, so
     * both names must be kept exactly as written.
     */
    @Element(name = "RegisterNewUserWithCountry2Result")
    private Integer mResult;

    public void setResult(int result) {
        mResult = result;
    }

    public Integer getResult() {
        return mResult;
    }
}
