/*
 * SOAP request that holds only the user's e-mail, written as a single eMail element when Simple
 * XML serializes the object.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class CreateNewActivationKeyRequest extends SoapRequest {
    @Element(name = "eMail")
    private String mUserEmail;

    public CreateNewActivationKeyRequest(String userEmail) {
        mUserEmail = userEmail;
    }

}
