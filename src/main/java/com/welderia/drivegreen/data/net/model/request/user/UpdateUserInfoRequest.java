/*
 * SOAP request for a profile update that sends the e-mail and password along with the user info as
 * a JSON string in the userInfoJson element.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class UpdateUserInfoRequest extends SoapRequest {
    @Element(name = "eMail")
    private String mUserEmail;
    @Element(name = "password")
    private String mPassword;
    @Element(name = "userInfoJson")
    private String mUserJson;

    /**
     * The userJson text is sent as it is, because nothing here builds or checks JSON.
     */
    public UpdateUserInfoRequest(String userEmail, String password, String userJson) {
        mUserEmail = userEmail;
        mPassword = password;
        mUserJson = userJson;
    }

}
