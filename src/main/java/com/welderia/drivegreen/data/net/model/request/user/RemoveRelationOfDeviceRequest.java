/*
 * SOAP request that names one device by its uuid in a single uuid element. The field keeps the
 * name DeviceId, and the element name comes from @Element.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://tempuri.org/")
@Root
public class RemoveRelationOfDeviceRequest extends SoapRequest {
    @Element(name = "uuid")
    private String DeviceId;

    public RemoveRelationOfDeviceRequest(String DeviceId) {
        this.DeviceId = DeviceId;
    }
}
