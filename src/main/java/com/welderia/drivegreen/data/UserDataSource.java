/*
 * Declares account and cloud calls: login, Google sign-in, profile updates, contract acceptance,
 * activation codes, device listing and removal, time zones and countries. Many server-facing calls
 * take the token as an explicit String argument, so each such call depends on a token the caller
 * already holds, for example one obtained through getToken. Results come back as LiveData, mostly
 * with an Integer, a String or a status type wrapped in Resource.
 */
package com.welderia.drivegreen.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.model.AttachPolicyDomain;
import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.request.evc.DevicesConfigRequest;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AgreementAcceptStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAccessTokenStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAllStatsOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RemoveRelationOfDeviceStatus;
import com.welderia.drivegreen.view.adapter.timezone_settings.TimeZoneItem;

import java.util.ArrayList;
import java.util.List;

public interface UserDataSource {
    LiveData<Resource<Integer>> login(String username, String password);

    LiveData<Resource<Integer>> updateUserInfo(User user, String token);

    LiveData<Resource<String>> setAttachPolicyRest(AttachPolicyDomain userPolicyDomain, String token);

    LiveData<Resource<String>> setDevicesConfig(DevicesConfigRequest.DeviceConfigDomain deviceConfigDomain, String token);

    LiveData<Resource<Integer>> getCustomerDevices(String customerId, String token);

    LiveData<Resource<String>> getCustomerDevicesRest(String token);

    LiveData<Resource<AgreementAcceptStatus>> acceptMembershipContract(int version, String token);

    LiveData<Resource<AgreementAcceptStatus>> acceptPrivacyContract(int version, String token);

    LiveData<Resource<GetMembershipContractJsonResponse>> getPrivacyPolicy(String token);

    LiveData<Resource<GetMembershipContractJsonResponse>> getMembershipContract(String token);

    LiveData<Resource<GetAllStatsOfDeviceStatus>> getAllStatsOfDevice(String serviceId, String token);

    LiveData<Resource<Integer>> loginWithGoogle(User user, String givenName, String idToken);

    LiveData<User> getUser();

    LiveData<Resource<GetAccessTokenStatus>> getToken(String authorizeToken);

    /**
     * This returns nothing; the caller passes in a MutableLiveData typed for the time-zone list
     * and observes its own instance.
     */
    void getTimeZoneList(MutableLiveData<Resource<ArrayList<TimeZoneItem>>> resourceLiveData);

    LiveData<Resource<CheckUserInfoStatus>> checkUserInfoForGoogleLogin(String token);

    /**
     * Eight positional String parameters, with familyName ahead of givenName; swapped arguments
     * still compile, so match this order exactly at each call site.
     */
    LiveData<Resource<Integer>> createNewUserAndDeleteElse(String familyName, String givenName, String email,
                                                           String phone, String cellphone, String keyCodePhone, String timezone, String lang);

    LiveData<Resource<List<Country>>> getCountryList();

    LiveData<Resource<Integer>> changePassword(String oldPassword, String newPassword);

    LiveData<Resource<CreateNewPasswordStatus>> forgotPassword(String emailAddress);

    LiveData<Resource<Integer>> setUser(User user);

    LiveData<Resource<Integer>> checkActivationCodeAndAcceptAgreement(String customerId, String activationCode, String token);

    /**
     * Takes only the customer id, with no token argument, unlike
     * checkActivationCodeAndAcceptAgreement above.
     */
    LiveData<Resource<CreateNewActivationKeyStatus>> createNewActivationKey(String customerId);

    LiveData<Resource<RemoveRelationOfDeviceStatus>> deleteCharger(String customerId, String serviceId);

    LiveData<Boolean> deleteUserRecords();

    /**
     * Returns MutableLiveData, so callers may write time-zone values as well as observe them.
     */
    MutableLiveData<String> getmTimezoneLiveData();
}
