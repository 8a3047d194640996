/*
 * Request that only fills the inherited dynamic parameter map and token id from its constructor
 * and adds no fields of its own.
 */
package com.welderia.drivegreen.data.net.model.request.history;

import com.welderia.drivegreen.data.net.model.core.AnyRequest;

import java.util.HashMap;

public class GetChargeSessionHistoryRequest extends AnyRequest
{
	public GetChargeSessionHistoryRequest(HashMap<String, String> dynamicParams, String tokenId)
	{
		this.dynamicParams = dynamicParams;
		this.tokenId = tokenId;
	}
}
