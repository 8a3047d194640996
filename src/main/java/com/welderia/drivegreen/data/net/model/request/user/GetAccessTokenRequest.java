/*
 * AnyRequest that carries only a token ID, set in the inherited tokenId field.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class GetAccessTokenRequest extends AnyRequest {

    public GetAccessTokenRequest(String tokenId) {
        this.tokenId = tokenId;

    }
}
