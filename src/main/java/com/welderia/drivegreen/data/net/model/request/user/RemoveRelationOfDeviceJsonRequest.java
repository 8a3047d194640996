/*
 * AnyRequest that puts the access token in the inherited tokenId field and keeps a reference to
 * the caller's map in dynamicParams, so later changes to that map show up in the request.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.AnyRequest;

import java.util.HashMap;

public class RemoveRelationOfDeviceJsonRequest extends AnyRequest {
    public RemoveRelationOfDeviceJsonRequest(String accessToken, String DeviceId, HashMap<String, String> dynamicParams) {
        this.tokenId = accessToken;
        this.dynamicParams = dynamicParams;
    }
}
