/*
 * Maps the SOAP reply to an accept-membership-contract request to a single Integer. Simple XML
 * reads it from the AcceptMembershipContractResult element under the root
 * AcceptMembershipContractResponse in the tempuri.org namespace.
 */
package com.welderia.drivegreen.data.net.model.response.profile;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * response model for AcceptMembershipContract request
 */
@Namespace(reference = "http://tempuri.org/")
@Root(name = "AcceptMembershipContractResponse")
public class AcceptMembershipContractResponse extends SoapResponse {

    public void setResult(Integer result) {
        mResult = result;
    }

    public Integer getResult() {
        return mResult;
    }

    /**
     * Boxed, so getResult returns null until deserialization or setResult fills it.
     */
    @Element(name = "AcceptMembershipContractResult")
    private Integer mResult;

}
