/*
 * Simple XML model of the password-change reply: the ChangePasswordResult element inside the root
 * element named on the class is read into an Integer.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "ChangePasswordResponse")
@Namespace(reference = "http://tempuri.org/")
public class ChangePasswordResponse extends SoapResponse {

    @Element(name = "ChangePasswordResult")
    private Integer mResult;

    /**
     * Takes an Integer, so a null result can be stored.
     */
    public void setResult(Integer result) {
        mResult = result;
    }

    public Integer getResult() {
        return mResult;
    }
}
