/*
 * Declares the asynchronous user-account operations: registration, password creation and change,
 * account removal, activation-key checking and renewal, user lookups, device listing and Google
 * sign-in. Every method returns LiveData holding a Resource of a status type, so callers observe
 * the outcome instead of receiving it as a plain return value.
 */
package com.welderia.drivegreen.data.net.api.user;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.request.user.RemoveUserRequest;
import com.welderia.drivegreen.data.net.model.response.user.status.ChangePasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetCustomerDevicesJsonStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.LoginWithGoogleStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RegisterNewUserStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RemoveUserStatus;

public interface UserNetApi {
    /**
     * Registration and removal take whole request models; the remaining methods take their inputs
     * as plain strings.
     */
    LiveData<Resource<RegisterNewUserStatus>> registerNewUserWithCountry(RegisterNewUserRequest model);

    LiveData<Resource<CreateNewPasswordStatus>> createNewPassword(String email);

    LiveData<Resource<ChangePasswordStatus>> changePassword(String email, String oldPassword, String newPassword);

    LiveData<Resource<RemoveUserStatus>> removeUser(RemoveUserRequest model);

    LiveData<Resource<CheckActivationKeyStatus>> checkActivationKey(String email, String activationKey);

    LiveData<Resource<CheckUserInfoStatus>> checkUserInfo(String email, String phone);

    /**
     * This lookup and getCustomerDevicesJson are keyed by a session key, unlike the email-keyed
     * account calls above.
     */
    LiveData<Resource<GetUserInfoStatus>> getUserInfo(String sessionKey);

    LiveData<Resource<CreateNewActivationKeyStatus>> createNewActivationKey(String email);

    LiveData<Resource<GetCustomerDevicesJsonStatus>> getCustomerDevicesJson(String sessionKey, String username);

    /**
     * Takes a username, a token and a client id as three separate strings, so argument order
     * matters at call sites.
     */
    LiveData<Resource<LoginWithGoogleStatus>> loginWithGoogle(String username, String token, String clientId);
}
