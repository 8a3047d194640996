/*
 * Declares the single data-layer contract the app uses for chargers, remote charge commands, live
 * charging state, and account and cloud sign-in work. Queries and account calls hand back
 * LiveData, so results arrive later through an observer rather than as return values, and many of
 * them wrap an Integer or a status type in Resource. Void command methods such as
 * startCurrentCharge, getChargerStatus or getChargerInfo return nothing. Anything they produce can
 * reach callers only through side effects, such as the separate getters for status, remaining
 * time, elapsed time and session totals. Collaborators come in through setLifecycleOwner and
 * setUserDataSource rather than through a constructor.
 */
package com.welderia.drivegreen.data;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.SharedPreferences;

import com.amazonaws.mobile.client.UserState;
import com.welderia.drivegreen.core.BaseFragment;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceTotalSessionInfo;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;

import java.util.List;

/**
 * Interface to the data layer.
 */
public interface EvcDataSource {

  LiveData<String> getClaimId();

  /**
   * Unlike getAllChargers and getLocalChargers, this yields a count inside a Resource wrapper
   * rather than the device list itself.
   */
  LiveData<Resource<Integer>> getChargersCountAndUpdateDBFromCloud();

  LiveData<List<EvcDevice>> getAllChargers();

  LiveData<List<EvcDevice>> getLocalChargers();

  void unsubscribeOldDeviceTopic();

  void createOrReplaceEvcDevices(EvcDevice evcDeviceInfo);

  LiveData<UserState> getUserState();

  void setLifecycleOwner(LifecycleOwner owner);

  void setUserDataSource(UserDataSource userDataSource);

  /**
   * Observers get a Boolean for the link outcome, and the config is the same EvcWifiConfig type
   * that EvcDevice embeds under its wi_fi_config_ column prefix.
   */
  LiveData<Boolean> linkDeviceToUser(User user, EvcWifiConfig config);

  void deleteDeviceRelation(String serviceId);

  void getChargerInfo();

  SharedPreferences getSharedPreference();

  void clearSharedReference();

  LiveData<EvcDevice> getChargerByServiceId(String serviceId);
  LiveData<EvcDevice> getChargerByName(String name);

  void changeDateAndTime(long timeInMillis);

  void ecoCharge(boolean csState, long startTime, long endTime);

  void delayCurrentCharge(boolean csActive, long delayMillis, long remainingTime);

  void startCurrentCharge();

  void stopCurrentCharge();

  void getChargerStatus();

  void isDisconnectNetwork();

  LiveData<Integer> getDisconnectNetworkInfo();

  LiveData<EvcDeviceStatus> getChangingStatus();

  LiveData<Integer> getChangingRemainingTime();

  LiveData<Integer> getChangingElapseTime();

  LiveData<EvcDeviceTotalSessionInfo> getChangingTotalSessionInfo();

  /**
   * Returning MutableLiveData, as refreshTokenIsAvailable, signInGoogle and getUserCheckedInfo
   * also do, lets callers set or post values on the returned object as well as observe it.
   */
  MutableLiveData<Integer> getDelayingTime();

  MutableLiveData<Resource<Integer>> refreshTokenIsAvailable();

  void fillListenLocalChanges();

  LiveData<EvcDevice> getCurrentActiveDeviceOrRequest();

  void setCurrentActiveDeviceAndRequest(EvcDevice device);

  void setCurrentInfo();

  MutableLiveData<Resource<Integer>> signInGoogle(BaseFragment baseFragment, int requestCode);

  void signOut();

  LiveData<Resource<Integer>> registerNewUser(
      String email, String password, String name, String familyName, String countryName, String phone,
      String date, String gender, String city, String idenNumber);

  LiveData<Resource<Integer>> changePassword(String oldPass, String newPass);

  LiveData<Resource<Integer>> createNewActivationKey(String deviceId);

  LiveData<Resource<Integer>> checkActivationCodeAndAcceptAgreement(String deviceId, String activationCode);

  MutableLiveData<User> getUserCheckedInfo();

  LiveData<Resource<CreateNewPasswordStatus>> forgotPassword(String email);

  LiveData<Resource<CreateNewPasswordStatus>> resetNewPassword(String confirmCode, String newPassword);

  LiveData<Resource<Integer>> updateUserInfo(User user);

  void setAwsSettings();

  void getUserInfo();

  void getUserInfoFromSplash(User user);

  void deleteAllRecords();

  LiveData<AwsTokens> getNewIdToken();

  LiveData<Resource<Integer>> connectToServiceMqtt(String signerName, String jceKeyName);
}
