/*
 * JSON request whose URL data is a nested domain object holding language, region, device type and
 * app name. getUrlData returns that object exactly as it was passed in, and the constructor sets
 * no token id.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class GetMembershipContractJsonRequest extends AnyRequest
{

	public GetMembershipContractRequestDomain getMembershipContractRequestDomain;

	public GetMembershipContractJsonRequest(GetMembershipContractRequestDomain domain)
	{
		this.getMembershipContractRequestDomain = domain;

	}

	@Override
	public Object getUrlData()
	{
		return this.getMembershipContractRequestDomain;
	}

	/**
	 * Each private field is written by Gson under the name in its SerializedName annotation and
	 * can be set only through this constructor.
	 */
	public static class GetMembershipContractRequestDomain
	{
		@SerializedName("languageCode")
		private String languageCode;
		@SerializedName("regionCode")
		private String regionCode;
		@SerializedName("deviceType")
		private String deviceType;
		@SerializedName("appName")
		private String appName;

		public GetMembershipContractRequestDomain(String languageCode, String regionCode, String deviceType, String appName)
		{
			this.languageCode = languageCode;
			this.regionCode = regionCode;
			this.deviceType = deviceType;
			this.appName = appName;
		}

	}
}
