/*
 * AnyRequest with no payload of its own that carries only the caller's access token.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class GetCustomerDevicesJsonRequest extends AnyRequest {

    public GetCustomerDevicesJsonRequest(String token) {
        this.accessToken = token;
    }
}
