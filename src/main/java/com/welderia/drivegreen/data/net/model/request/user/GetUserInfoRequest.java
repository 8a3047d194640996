/*
 * SOAP request that identifies the user by e-mail alone, serialized by Simple XML as one eMail
 * element under the class root element.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class GetUserInfoRequest extends SoapRequest {
    @Element(name = "eMail")
    private String mUserEmail;


    public GetUserInfoRequest(String userEmail) {
        mUserEmail = userEmail;
    }
}
