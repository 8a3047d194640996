/*
 * JSON request whose URL data is a nested domain object holding language, region, device type and
 * app name. getUrlData returns the same instance the constructor received, so changes made later
 * to its public fields appear in what is sent.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class GetPrivacyPolicyJsonRequest extends AnyRequest
{

	public GetPrivacyPolicyRequestDomain getPrivacyPolicyRequestDomain;

	public GetPrivacyPolicyJsonRequest(GetPrivacyPolicyRequestDomain getPrivacyPolicyRequestDomain)
	{
		this.getPrivacyPolicyRequestDomain = getPrivacyPolicyRequestDomain;
	}

	@Override
	public Object getUrlData()
	{
		return this.getPrivacyPolicyRequestDomain;
	}

	/**
	 * Each field is written by Gson under its SerializedName; the fields are public, so callers
	 * can change them after construction.
	 */
	public static class GetPrivacyPolicyRequestDomain
	{
		@SerializedName("languageCode")
		public String languageCode;
		@SerializedName("regionCode")
		public String regionCode;
		@SerializedName("deviceType")
		public String deviceType;
		@SerializedName("appName")
		public String appName;

		public GetPrivacyPolicyRequestDomain(String languageCode, String regionCode, String deviceType, String appName)
		{
			this.languageCode = languageCode;
			this.regionCode = regionCode;
			this.deviceType = deviceType;
			this.appName = appName;
		}
	}
}
