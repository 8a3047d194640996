/*
 * Holds a user's e-mail and activation key as the two child elements of a SOAP request body
 * serialized by Simple XML.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class CheckActivationKeyRequest extends SoapRequest {
    @Element(name = "userName")
    private String mUserName;
    @Element(name = "activationKey")
    private String mActivationKey;

    /**
     * The e-mail argument fills the userName element, and both values are stored exactly as given.
     */
    public CheckActivationKeyRequest(String userEmail, String activationKey) {
        mUserName = userEmail;
        mActivationKey = activationKey;
    }

}
