/*
 * Declares customer-account REST operations: attaching a policy, removing a device relation,
 * fetching an access token, setting device configuration, updating the profile and listing time
 * zones. Most of them take a session key and return LiveData of a Resource.
 */
package com.welderia.drivegreen.data.net.api.user;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.welderia.drivegreen.data.model.AttachPolicyDomain;
import com.welderia.drivegreen.data.model.UserProfileDomain;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.request.evc.DevicesConfigRequest;
import com.welderia.drivegreen.data.net.model.response.profile.GetTimeZoneResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AttachPolicyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.DevicesConfigStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAccessTokenStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RemoveRelationOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.UpdateUserInfoStatus;

public interface UserNetRestApiCustomer {
    LiveData<Resource<AttachPolicyStatus>> setAttachPolicyRequest(AttachPolicyDomain attachPolicy, String sessionKey);

    /**
     * Unlike its siblings this returns nothing; the caller supplies the MutableLiveData and
     * observes the result through it.
     */
    void removeRelationOfDevice(MutableLiveData<Resource<RemoveRelationOfDeviceStatus>> result, String sessionKey, String applianceId);

    LiveData<Resource<GetAccessTokenStatus>> getAccessToken(String sessionKey);

    /**
     * Takes the nested DeviceConfigDomain type from DevicesConfigRequest rather than the request
     * itself.
     */
    LiveData<Resource<DevicesConfigStatus>> setDevicesConfig(DevicesConfigRequest.DeviceConfigDomain deviceConfigDomain, String sessionKey);

    LiveData<Resource<UpdateUserInfoStatus>> updateUserInfo(UserProfileDomain userProfile, String sessionKey);

    /**
     * The only method here with no session key argument.
     */
    LiveData<Resource<GetTimeZoneResponse>> getTimeZoneList();
}
