/*
 * JSON request with a single documentVersion field written by Gson under that name, plus a token
 * id; getUrlData is overridden to give no URL data.
 */
package com.welderia.drivegreen.data.net.model.request.profile;

import com.google.gson.annotations.SerializedName;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class AcceptPrivacyAcceptJsonRequest extends AnyRequest
{
	@SerializedName("documentVersion")
	private  int documentVersion;

	public AcceptPrivacyAcceptJsonRequest(int version, String tokenId)
	{
		this.documentVersion = version;
		this.tokenId = tokenId;
	}

	@Override
	public Object getUrlData()
	{
		return null;
	}
}
