/*
 * SOAP request written by Simple XML in the namespace set on the class, holding one userName
 * element filled from the email passed to the constructor.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import com.welderia.drivegreen.data.net.model.core.SoapRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://tempuri.org/")
public class AcceptPrivacyPolicyRequest extends SoapRequest
{
	@Element(name = "userName")
	private String mUserEmail;

	public AcceptPrivacyPolicyRequest(String userEmail)
	{
		this.mUserEmail = userEmail;
	}
}
