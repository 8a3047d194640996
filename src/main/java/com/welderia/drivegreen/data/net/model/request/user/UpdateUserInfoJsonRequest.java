/*
 * Wraps a UserProfileDomain and an access token in an AnyRequest, and the getData override returns
 * the profile object as the request data.
 */
package com.welderia.drivegreen.data.net.model.request.user;

import com.welderia.drivegreen.data.model.UserProfileDomain;
import com.welderia.drivegreen.data.net.model.core.AnyRequest;

public class UpdateUserInfoJsonRequest extends AnyRequest {
    private UserProfileDomain userProfileDomain;

    public UpdateUserInfoJsonRequest(UserProfileDomain userProfileDomain, String accessToken) {
        this.accessToken = accessToken;
        this.userProfileDomain = userProfileDomain;
    }

    @Override
    public Object getData() {
        return userProfileDomain;
    }
}
