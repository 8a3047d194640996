/*
 * Holds the three values of a password change as XML elements, which Simple XML writes under the
 * class root element in the namespace set by @Namespace.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class ChangePasswordRequest extends SoapRequest {
    /**
     * The user name is sent under the element name eMail.
     */
    @Element(name = "eMail")
    private String mUserName;
    @Element(name = "oldPassword")
    private String mOldPassword;
    @Element(name = "newPassword")
    private String mNewPassword;



    public ChangePasswordRequest(String userName, String oldPassword, String newPassword) {
        mUserName = userName;
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
    }
}
