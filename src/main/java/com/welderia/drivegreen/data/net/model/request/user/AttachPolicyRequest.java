/*
 * Wraps an AttachPolicyDomain and a token ID in an AnyRequest, and the getData override returns
 * the domain object as the request data.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.model.AttachPolicyDomain;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class AttachPolicyRequest extends AnyRequest {

    private AttachPolicyDomain attachPolicyDomain;

    /**
     * The token goes into the inherited tokenId field, not accessToken.
     */
    public AttachPolicyRequest(AttachPolicyDomain attachPolicyDomain, String tokenId) {
        this.attachPolicyDomain = attachPolicyDomain;
        this.tokenId = tokenId;
    }

    @Override
    public Object getData() {
        return attachPolicyDomain;
    }
}
