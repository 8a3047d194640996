/*
 * SOAP sign-in request with three elements: the e-mail, the token from the sign-in, and the
 * current language code.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class LoginWithGoogleRequest extends SoapRequest {
    @Element(name = "eMail")
    private String mEmail;
    @Element(name = "idToken")
    private String mAccessToken;
    @Element(name = "languageCode")
    private String mLanguageCode;

    /**
     * The serverAuthCode argument is stored in mAccessToken and sent under the element name
     * idToken.
     */
    public LoginWithGoogleRequest(String email, String serverAuthCode, String currentLanguage) {
        mEmail = email;
        mAccessToken = serverAuthCode;
        mLanguageCode = currentLanguage;
    }
}
