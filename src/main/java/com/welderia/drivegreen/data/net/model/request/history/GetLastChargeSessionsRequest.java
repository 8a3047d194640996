/*
 * SOAP request body written by Simple XML in the namespace set on the class, with a uuid element
 * holding the device identifier and a numberOfSession element holding the count passed to the
 * constructor.
 */
package com.welderia.drivegreen.data.net.model.request.history;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://tempuri.org/")
public class GetLastChargeSessionsRequest extends SoapRequest
{
	@Element(name = "uuid")
	private String mDeviceUUID;
	@Element(name = "numberOfSession")
	private int mNumberOfSession;

	public GetLastChargeSessionsRequest(String deviceUUID, int numberOfSession)
	{
		this.mDeviceUUID = deviceUUID;
		this.mNumberOfSession = numberOfSession;
	}
}
