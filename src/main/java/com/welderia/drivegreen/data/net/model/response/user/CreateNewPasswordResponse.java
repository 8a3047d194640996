/*
 * Simple XML model of the new-password reply; the CreateNewPasswordResult element is parsed into
 * mResult and read back through getResult.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The namespace annotation applies to the root element, so it must match the namespace on the
 * reply's tags.
 */
@Root(name = "CreateNewPasswordResponse")
@Namespace(reference = "http://tempuri.org/")
public class CreateNewPasswordResponse extends SoapResponse {

    @Element(name = "CreateNewPasswordResult")
    private Integer mResult;

    public void setResult(int result) {
        mResult = result;
    }

    public Integer getResult() {
        return mResult;
    }
}
