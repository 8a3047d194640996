/*
 * Changes the user's time zone from the settings screen and sends the same zone to matching local
 * chargers. applyChanges shows the loading dialog, reads the stored user once, then starts two
 * flows side by side: a profile update that uses the access token, and a device-config request
 * that uses the id token and can retry through a token refresh. Each LiveData here is watched with
 * observeForever, because a ViewModel has no lifecycle owner, so each observer removes itself by
 * hand. The loading dialog is hidden by the device-config flow or by an early failure, and success
 * there posts 0 to the update result.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;
import android.util.Log;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.request.evc.DevicesConfigRequest;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.view.adapter.timezone_settings.TimeZoneItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class TimeZoneSettingsViewModel extends ViewModel {
    @Inject
    UserDataSource mUserDataSource;

    @Inject
    EvcDataSource mEvcDataSource;

    /**
     * Only the device-config success branch posts to this, and it always posts 0.
     */
    private MutableLiveData<Integer> mUserUpdateResult = new MutableLiveData<>();

    private MutableLiveData<Boolean> isShowLoadingDialog = new MutableLiveData<>();

    /**
     * Counts refresh attempts for this ViewModel instance; refreshToken is the only place that
     * changes it.
     */
    private int refreshTokenCount = 0;

    /**
     * Each call builds a new LiveData for the user data source to fill with the time-zone list, so
     * observe the returned instance rather than calling again.
     */
    public MutableLiveData<Resource<ArrayList<TimeZoneItem>>> getTimeZonesFromCloud() {
        MutableLiveData<Resource<ArrayList<TimeZoneItem>>> response = new MutableLiveData<>();
        mUserDataSource.getTimeZoneList(response);
        return response;
    }

    public LiveData<Boolean> getIsShowLoadingDialog() {
        return isShowLoadingDialog;
    }

    public LiveData<User> getUserInfo() {
        return mUserDataSource.getUser();
    }

    public LiveData<Integer> getUserUpdateResult() {
        return mUserUpdateResult;
    }

    /**
     * Starts the update flows and then logs a screen event; the logging does not wait for any
     * update result.
     */
    public void applyChanges(final String checkedTimeZoneTitle) {
        updateUserInfo(checkedTimeZoneTitle);
        FabricAnswersUtils.logContentViewEvent("Bottom menu", "Settings: change time");
    }

    /**
     * Reads the stored chargers once and keeps those whose last status reports the model name
     * "MODEL_04", ignoring case. It builds one config entry per kept charger that maps "timezone"
     * to the chosen title. The list is sent even when empty, so a user with no matching charger
     * still goes through updateDevicesConfig.
     */
    private void getLocalDevicesForConfig(final User user, final String checkedTimeZoneTitle) {
        final LiveData<List<EvcDevice>> deviceListObserver = mEvcDataSource.getLocalChargers();
        deviceListObserver.observeForever(new Observer<List<EvcDevice>>() {
            @Override
            public void onChanged(@Nullable List<EvcDevice> deviceList) {
                // Removed on the first callback so later changes to the charger list do not resend
                // the config; a null list ends this flow here.
                deviceListObserver.removeObserver(this);
                if (deviceList == null) {
                    return;
                }

                ArrayList<DevicesConfigRequest.DeviceConfig> deviceConfigArrayList = new ArrayList<>();
                for (EvcDevice device: deviceList) {
                    if (device.getLastStatus().mDeviceModelName != null
                            && device.getLastStatus().mDeviceModelName.equalsIgnoreCase("MODEL_04")) {

                        HashMap<String, String> config = new HashMap<>();
                        config.put("timezone", checkedTimeZoneTitle);
                        // Entries are keyed by service id, so three chargers with two matching
                        // give a request with two entries.
                        deviceConfigArrayList.add(new DevicesConfigRequest.DeviceConfig(device.getServiceId(), config));
                    }
                }
                updateDevicesConfig(user, deviceConfigArrayList);
            }
        });
    }

    /**
     * Wraps the entries in a request domain and sends it with the user's id token from getToken. A
     * "loading" status keeps the observer attached; on success the dialog is hidden and 0 is
     * posted to the update result.
     */
    private void updateDevicesConfig(final User user, final ArrayList<DevicesConfigRequest.DeviceConfig> deviceConfigArrayList) {
        final DevicesConfigRequest.DeviceConfigDomain deviceConfigDomain = new DevicesConfigRequest.DeviceConfigDomain(deviceConfigArrayList);
        final LiveData<Resource<String>> devicesConfigLiveData = mUserDataSource.setDevicesConfig(deviceConfigDomain, user.getToken());
        devicesConfigLiveData.observeForever(new Observer<Resource<String>>() {
            @Override
            public void onChanged(@Nullable Resource<String> response) {
                if (response != null) {
                    if ("loading".equals(response.getStatus())) {
                        // keep observing until a final status arrives
                    } else {
                        // Detaching before acting means a retry through refreshToken observes a
                        // new LiveData instead of stacking callbacks on this one.
                        devicesConfigLiveData.removeObserver(this);

                        if ("error".equals(response.getStatus())) {
                            // Only error data "4001" starts a refresh. Other errors only hide the
                            // loading dialog.
                            if (response.getData() != null && response.getData().equals("4001")) {
                                refreshToken(user, deviceConfigArrayList);
                            } else {
                                isShowLoadingDialog.postValue(false);
                            }
                        } else if ("success".equals(response.getStatus())) {
                            isShowLoadingDialog.postValue(false);
                            mUserUpdateResult.postValue(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for new tokens and copies the id token, access token, refresh token and identity id
     * into the user. It saves the user and, once the save reports "success", resends the device
     * config, which then picks up the new id token. A token status other than "true" hides the
     * loading dialog.
     */
    private void refreshToken(final User user, final ArrayList<DevicesConfigRequest.DeviceConfig> deviceConfigArrayList) {
        // The counter is raised before the check, so at most five refreshes run. The sixth call
        // sees 6 > 5, logs, hides the loading dialog and returns.
        refreshTokenCount += 1;
        if (refreshTokenCount > 5) {
            Log.e("Fail:", "refreshToken: can not updated");
            isShowLoadingDialog.postValue(false);
            return;
        }

        final LiveData<AwsTokens> liveData = mEvcDataSource.getNewIdToken();
        liveData.observeForever(new Observer<AwsTokens>() {
            @Override
            public void onChanged(@Nullable AwsTokens response) {
                // Removed at once so only the first token response is used.
                liveData.removeObserver(this);
                if (response.getmStatus().equals("true")) {

                    user.setToken(response.getmToken());
                    user.setAccessToken(response.getmAccessToken());
                    user.setRefreshToken(response.getmRefreshToken());
                    user.setIdentityId(response.getmIdentityId());
                    final LiveData<Resource<Integer>> setUserLiveData = mUserDataSource.setUser(user);
                    setUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Integer> response) {
                            // This observer stays attached through statuses other than "success"
                            // and detaches only on success, which then triggers the resend.
                            if (response.getStatus().equals("success")) {
                                setUserLiveData.removeObserver(this);
                                updateDevicesConfig(user, deviceConfigArrayList);
                            }
                        }
                    });

                } else {
                    isShowLoadingDialog.postValue(false);
                }
            }
        });

    }

    /**
     * Shows the loading dialog first and then reads the stored user once; a null user hides the
     * dialog and starts neither flow.
     */
    private void updateUserInfo(final String checkedTimeZoneTitle) {
        isShowLoadingDialog.postValue(true);
        final LiveData<User> userLiveData = mUserDataSource.getUser();
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                userLiveData.removeObserver(this);
                if (user != null) {
                    //get current EVCs for devices config update
                    getLocalDevicesForConfig(user, checkedTimeZoneTitle);

                    // The device flow started above receives the title directly, so setting it on
                    // the user afterwards does not change what the chargers get.
                    user.setTimeZone(checkedTimeZoneTitle);
                    // The profile update uses the access token, while the device config uses the
                    // id token from getToken.
                    final LiveData<Resource<Integer>> updateUserInfoLiveData = mUserDataSource.updateUserInfo(user, user.getAccessToken());
                    updateUserInfoLiveData.observeForever(new Observer<Resource<Integer>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Integer> response) {
                            if (response != null) {
                                if ("loading".equals(response.getStatus())) {
                                    // keep observing until a final status arrives
                                } else {
                                    // On a final status this observer detaches; the profile result
                                    // never touches the loading dialog or the update result, which
                                    // are left to the device-config flow.
                                    updateUserInfoLiveData.removeObserver(this);

                                    if ("success".equals(response.getStatus())) {
                                        //update to account info after user info updated
                                        mEvcDataSource.getUserInfo();
                                    }
                                }
                            }
                        }
                    });

                } else {
                    isShowLoadingDialog.postValue(false);
                }
            }
        });
    }
}
