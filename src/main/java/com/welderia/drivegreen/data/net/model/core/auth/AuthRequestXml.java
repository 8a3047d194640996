/*
 * Holds the username, password and application name that Simple XML writes as a SOAP 1.2 header
 * element in the namespace given by @Namespace, with the @Order annotation fixing the child
 * elements as Username, then Password, then AppName.
 */
package com.welderia.drivegreen.data.net.model.core.auth;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "soap12:Header")
@Namespace(reference = "http://tempuri.org/")
@Order(elements = {"Username", "Password", "AppName"})
public class AuthRequestXml extends SoapRequest {
    @Element(name = "Username")
    private String mUsername;
    @Element(name = "Password")
    private String mPassword;
    @Element(name = "AppName")
    private String mAppName;

    // The three values are stored as given, with no checks.
    public AuthRequestXml(String username, String password, String appName) {
        mUsername = username;
        mPassword = password;
        mAppName = appName;
    }
}
