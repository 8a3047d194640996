/*
 * Wraps one AuthRequestXml as the AuthHeader child of the soap12 Header, which
 * AuthRequestEnvelopXml writes before its Body.
 */
package com.welderia.drivegreen.data.net.model.core.auth;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 Header holding the AuthHeader block with the service credentials.
 */
@Root(name = "Header")
@Namespace(reference = "http://www.w3.org/2003/05/soap-envelope", prefix = "soap12")
public class HeaderRequestXml {

    @Element(name = "AuthHeader")
    private AuthRequestXml mAuthHeader;

    public HeaderRequestXml(AuthRequestXml authHeader) {
        mAuthHeader = authHeader;
    }
}
