/*
 * Packs a user name and password into the userName and password elements of a SOAP request body,
 * which Simple XML serializes in the namespace set by @Namespace.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class CheckUserInfoRequest extends SoapRequest {
    @Element(name = "userName")
    private String mUserName;
    @Element(name = "password")
    private String mPassword;

    public CheckUserInfoRequest(String userName, String password) {
        mUserName = userName;
        mPassword = password;
    }

}
