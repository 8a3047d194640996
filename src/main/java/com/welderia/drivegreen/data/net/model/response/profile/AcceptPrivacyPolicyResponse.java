/*
 * Maps the SOAP reply to an accept-privacy-policy request to a single Integer. Simple XML reads it
 * from the AcceptPrivacyPolicyResult element under the root AcceptPrivacyPolicyResponse in the
 * tempuri.org namespace.
 */
package com.welderia.drivegreen.data.net.model.response.profile;

import com.welderia.drivegreen.data.net.model.core.SoapResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * response model for accept privacy policy
 */
@Namespace(reference = "http://tempuri.org/")
@Root(name = "AcceptPrivacyPolicyResponse")
public class AcceptPrivacyPolicyResponse extends SoapResponse {

    public void setResult(Integer result) {
        mResult = result;
    }

    public Integer getResult() {
        return mResult;
    }

    /**
     * Required by Simple XML's default, so a reply lacking this element fails to parse.
     */
    @Element(name = "AcceptPrivacyPolicyResult")
    private Integer mResult;

}
