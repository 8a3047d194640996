/*
 * Simple XML serializes this into a soap12 Envelope whose Header always comes before Body, as
 * @Order requires. The body is generic over the SoapRequest type, so one envelope class carries
 * every operation.
 */
package com.welderia.drivegreen.data.net.model.core;

import com.welderia.drivegreen.data.net.model.RequestBodyXml;
import com.welderia.drivegreen.data.net.model.core.auth.HeaderRequestXml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * SOAP 1.2 request envelope: the auth header, then the body that names the operation.
 */
@Root(name = "Envelope")
@Namespace(reference = "http://www.w3.org/2003/05/soap-envelope", prefix = "soap12")
@Order(elements = {"Header", "Body"})
public class AuthRequestEnvelopXml<T extends SoapRequest> {

    @Element(name = "Header")
    private HeaderRequestXml mHeader;

    @Element(name = "Body")
    private RequestBodyXml<T> mBody;

    // Simple XML reads these fields by reflection, so no getters are needed.
    public AuthRequestEnvelopXml(HeaderRequestXml header, RequestBodyXml<T> body) {
        mHeader = header;
        mBody = body;
    }
}
