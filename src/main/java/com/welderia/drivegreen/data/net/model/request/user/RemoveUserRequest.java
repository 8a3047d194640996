/*
 * SOAP request that carries the credentials of the account to remove, which Simple XML sends as
 * the userName and password elements.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class RemoveUserRequest extends SoapRequest {
    @Element(name = "userName")
    private String mUserEmail;
    @Element(name = "password")
    private String mPassword;

    /**
     * The e-mail argument fills the userName element.
     */
    public RemoveUserRequest(String userEmail, String password) {
        mUserEmail = userEmail;
        mPassword = password;
    }

}
