/*
 * Extends the local linking contract with remote operations: connecting and disconnecting
 * services, account and password management, activation keys, and charger commands such as start,
 * stop, eco charge and delay time. Many methods return void and instead take a caller-owned
 * MutableLiveData of Resource<Integer> to post their outcome into, while others return LiveData
 * directly. An OnSocketResponse listener can be registered through subscribeOnResponseListener.
 */
package com.welderia.drivegreen.data.net.api.evc;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.amazonaws.mobile.client.UserState;
import com.welderia.drivegreen.core.BaseFragment;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.evc.commands.OnSocketResponse;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;

import java.util.List;

public interface WifiEvcNetApi extends WifiEvcLocalNetApi {

    LiveData<String> getClaimId();

    LiveData<Integer> isDisconnectNetwork();

    /**
     * The outcome is posted into the supplied holder, and the fragment and request code are passed
     * along for the sign-in flow.
     */
    void connectServiceGoogle(MutableLiveData<Resource<Integer>> userDisconnectNetwork,
                              BaseFragment baseFragment,
                              int requestCodeConfigMode);

    void connectServiceMqtt(MutableLiveData<Resource<Integer>> disconnectMqtt,
                            String requestCodeConfigMode,
                            String clientId);

    void unsubscribeOldDeviceTopic();

    void changePassword(MutableLiveData<Resource<Integer>> result, String oldPass, String newPass);

    void updateUserInfo(MutableLiveData<Resource<Integer>> result, User user);

    void getUserInfo();

    void signUpByMqtt(MutableLiveData<Resource<Integer>> result, RegisterNewUserRequest model);

    void setSettingsAws();

    void signOutByMqtt();

    void disconnectService();

    LiveData<UserState> getUserState();

    LiveData<AwsTokens> getNewIdToken();

    /**
     * The user data source is supplied through this setter rather than through the constructor.
     */
    void setUserDataSource(UserDataSource userDataSource);

    void getUserInfoFromSplash(User user);

    MutableLiveData<User> getUserCheckedInfo();

    void deleteDeviceTopic(String serialId);

    void createNewActivationKey(MutableLiveData<Resource<Integer>> result, String serialId);

    /**
     * Takes two separate holders, one for the call's outcome and one for the chargers' state, plus
     * a device count.
     */
    void invokeGetAllChargers(MutableLiveData<Resource<Integer>> result, MutableLiveData<Resource<Integer>> chargersState, int deviceCount);

    void invokeGetChargerStatus(String serialId);

    void invokeGetCharger(String topicAddition);

    void checkActivationCodeAndAccept(MutableLiveData<Resource<Integer>> result, String activationKey, String currentMethodName);


    void invokeStartCharge(String chargerId);

    void invokeStopCharge(String serialId, long mChargeTimeSeconds);

    /**
     * Like the other command methods with a result holder, the outcome is posted there rather than
     * returned.
     */
    void invokeChargerCommandValues(MutableLiveData<Resource<Integer>> result, String serialId, int delayTime);

    void subscribeOnResponseListener(OnSocketResponse onSocketResponse);

    void invokeSetCurrentDateTime(String s, int year, int month, int day, int scheduleStartHour);

    void invokeSetEcoCharge(String serialId, boolean enabled, int startHour, int endHour);

    void invokeSetDelayTime(String serialId, boolean enabled, int startHour, int startMinute);

    LiveData<Resource<CreateNewPasswordStatus>> changeNewPassword(String password, String email);

    LiveData<Resource<CreateNewPasswordStatus>> createNewPassword(String email);

    /**
     * Takes a LiveData of stored devices to follow over time, rather than a one-time list.
     */
    void listenLocalChanges(LiveData<List<EvcDevice>> localEvcDevices);
}
