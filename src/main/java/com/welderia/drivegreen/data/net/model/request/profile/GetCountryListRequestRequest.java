/*
 * SOAP request with no elements of its own, written by Simple XML in the namespace set on the
 * class.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://tempuri.org/")
public class GetCountryListRequestRequest extends SoapRequest
{
	public GetCountryListRequestRequest()
	{
	}
}
