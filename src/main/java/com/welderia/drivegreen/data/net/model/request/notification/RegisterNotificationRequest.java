/*
 * Request that carries a notification registration domain object and a token id. getData returns
 * the same object the constructor received, so any later change through the public field shows up
 * in the next getData call.
 */
package com.welderia.drivegreen.data.net.model.request.notification;

import android.support.annotation.NonNull;

import com.welderia.drivegreen.data.model.RegisterCustomerNotificationDomain;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class RegisterNotificationRequest extends AnyRequest
{

	public RegisterCustomerNotificationDomain registerCustomerNotificationDomain;


	public RegisterNotificationRequest(@NonNull RegisterCustomerNotificationDomain registerCustomerNotificationDomain, @NonNull String tokenId)
	{
		this.registerCustomerNotificationDomain = registerCustomerNotificationDomain;
		this.tokenId = tokenId;
	}

	@Override
	public Object getData()
	{
		return this.registerCustomerNotificationDomain;
	}

}
