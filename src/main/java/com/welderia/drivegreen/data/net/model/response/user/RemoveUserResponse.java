/*
 * Simple XML model of the user-removal reply; the RemoveUserResult element is parsed into mResult
 * and exposed by getResult.
 */
package com.welderia.drivegreen.data.net.model.response.user;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "RemoveUserResponse")
@Namespace(reference = "http://tempuri.org/")
public class RemoveUserResponse extends SoapResponse {

    @Element(name = "RemoveUserResult")
    private Integer mResult;

    public void setResult(int result) {
        mResult = result;
    }

    /**
     * Returns null when the object was built without parsing and setResult was never called.
     */
    public Integer getResult() {
        return mResult;
    }
}
