package com.welderia.drivegreen.data.net.model.core;

import com.welderia.drivegreen.data.net.model.ResponseBodyXml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * SOAP response envelope. Only the Body is read; a Header, if sent, is skipped.
 */
@Root(name = "Envelope", strict = false)
@Namespace(reference = "http://schemas.xmlsoap.org/soap/envelope", prefix = "soap")
public class ResponseEnvelopXml {

    /**
     * Raw, because one envelope class serves every operation; the caller knows the result type.
     */
    @Element(name = "Body", required = false)
    private ResponseBodyXml mBody;

    public ResponseBodyXml getBody() {
        return mBody;
    }
}
