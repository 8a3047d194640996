/*
 * Maps the SOAP membership contract reply to one string. Simple XML reads it from the required
 * GetMembershipContractResult element under the root GetMembershipContractResponse in the
 * tempuri.org namespace.
 */
package com.welderia.drivegreen.data.net.model.response.profile;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root(name = "GetMembershipContractResponse")
public class GetMembershipContractResponse extends SoapResponse {

    @Element(name = "GetMembershipContractResult")
    private String mResult;

    public void setResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
