/*
 * SOAP request with three string elements, languageCode, regionCode and deviceType, written by
 * Simple XML in the namespace set on the class and filled in that order from the constructor
 * arguments.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://tempuri.org/")
public class GetPrivacyPolicyRequest extends SoapRequest
{
	@Element(name = "languageCode")
	private String mLanguageCode;

	@Element(name = "regionCode")
	private String mRegionCode;

	@Element(name = "deviceType")
	private String mDeviceType;

	public GetPrivacyPolicyRequest(String languageCode, String regionCode, String deviceType)
	{
		this.mLanguageCode = languageCode;
		this.mRegionCode = regionCode;
		this.mDeviceType = deviceType;
	}
}
