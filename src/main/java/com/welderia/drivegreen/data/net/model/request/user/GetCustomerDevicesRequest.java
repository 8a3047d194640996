/*
 * SOAP request that sends a user name and password as the userName and password elements. Simple
 * XML reads the private fields through their annotations, so they need no getters.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class GetCustomerDevicesRequest extends SoapRequest {
    @Element(name = "userName")
    private String mUserName;
    @Element(name = "password")
    private String mPassword;

    public GetCustomerDevicesRequest(String mUserName, String mPassword) {
        this.mUserName = mUserName;
        this.mPassword = mPassword;
    }

}
