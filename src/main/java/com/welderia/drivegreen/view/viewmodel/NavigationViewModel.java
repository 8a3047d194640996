/*
 * Drives the navigation screen's charger state: it exposes the stored chargers' titles and the
 * active charger, switches the active charger by service id or by title position, rebuilds the
 * local charger store from a list of titles, removes the active charger's server relation, and
 * logs the user out. Results reach screens through LiveData: a navigation code after a rebuild,
 * the active device, a logged-out flag and a success or error resource after a removal. Removal
 * checks the active device's last status, then deletes the relation with the stored user's token,
 * refreshing the token and retrying on a 4001 status. setCurrentEvcDevice and
 * setCurrentEvcDeviceTitle read LiveData fields created lazily by getCurrentEvcDeviceTitle and
 * getEvcDeviceTitles, so those getters must run first.
 */
package com.welderia.drivegreen.view.viewmodel;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.user.status.RemoveRelationOfDeviceStatus;
import com.welderia.drivegreen.data.net.utility.LogoutAction;
import com.welderia.drivegreen.utility.LiveDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Watch for any changes in
 * - User data from DB for current Device information
 * - Current location in location services
 */
public class NavigationViewModel extends LocationViewModel {

    /**
     * This is the highest refresh count that still allows a retry. Counts start at 0 and the check
     * is count <= 5, so one removal can refresh the token up to six times, making seven delete
     * calls in all.
     */
    private static final int TOKEN_CHECK_TRY_COUNT = 5;
    @Inject
    NotificationDataSource mNotificationDataSource;
    @Inject
    UserDataSource mUserDataSource;
    @Inject
    HistoryDataSource mHistoryDataSource;
    @Inject
    EvcDataSource mEvcDataSource;
    /**
     * Kept in a field so the observer attached to the refreshed-token LiveData can remove itself
     * from it.
     */
    LiveData<AwsTokens> newTokenLiveData;
    /**
     * Each delete attempt sets this to the server call's LiveData and reads it back through the
     * getter, so a retry replaces it with the next attempt's LiveData.
     */
    LiveData<Resource<RemoveRelationOfDeviceStatus>> removeDeviceLiveData;
    private final MutableLiveData<Boolean> mIsUserLoggedOutLiveData = new MutableLiveData<>();
    private final MutableLiveData<EvcDevice> mCurrentEvcDeviceInfo = new MutableLiveData<>();
    private LiveData<String> mCurrentEvcDeviceTitleLiveData;
    private MediatorLiveData<List<String>> mEvcDeviceTitlesLiveData;
    private MutableLiveData<Integer> mNavigateToActionData = new MutableLiveData<>();
    /**
     * Final outcome of a removal: a success with the server's message, or an error with a string
     * resource, the server's message, or -1000 after a failed token refresh.
     */
    private MutableLiveData<Resource<Integer>> removeDeviceSuccessLiveData = new MutableLiveData<>();

    public LiveData<Resource<Integer>> getRemoveDeviceSuccessLiveData() {
        return removeDeviceSuccessLiveData;
    }

    public LiveData<Resource<RemoveRelationOfDeviceStatus>> getRemoveDeleteLiveData() {
        return removeDeviceLiveData;
    }

    public void setRemoveDeleteLiveData(LiveData<Resource<RemoveRelationOfDeviceStatus>> removeDeviceLiveData) {
        this.removeDeviceLiveData = removeDeviceLiveData;
    }

    public LiveData<Integer> getNavigateToActionData() {
        return mNavigateToActionData;
    }

    /**
     * One rebuild's: each deleteAllRecords call with an id starts both afresh. The list collects
     * devices found by title, and the counter tracks how many lookups have matched.
     */
    List<EvcDevice> mEvcList = new ArrayList<>();
    private int mEvcCount = 0;

    /**
     * An empty id clears every stored charger; any other id rebuilds the store from the devices
     * found by title. Both paths post 20002 when the store reads back empty and 20001 otherwise.
     * The id is only compared with the empty string and must not be null. With a non-empty id and
     * no titles, no lookup runs and nothing is posted.
     */
    public void deleteAllRecords(LifecycleOwner owner, List<String> mDeviceTitle, String id) {
        if (id.equals("")) {
            mEvcDataSource.deleteAllRecords();

            LiveDataUtil.singleCallUnsafe(mEvcDataSource.getAllChargers(), new Observer<List<EvcDevice>>() {
                @Override
                public void onChanged(@Nullable List<EvcDevice> evcDeviceList) {
                    boolean empty = evcDeviceList == null || evcDeviceList.isEmpty();
                    mNavigateToActionData.postValue(empty ? (20002) : (20001));
                }
            });
        } else {
            mEvcList = new ArrayList<>();
            mEvcCount = 0;
            // The list is filled in the order callbacks arrive, so the device made active is the
            // first one found, which need not match the first title.
            for (String tittle : mDeviceTitle) {
                LiveDataUtil.singleCallUnsafe(mEvcDataSource.getChargerByName(tittle), new Observer<EvcDevice>() {
                    @Override
                    public void onChanged(@Nullable EvcDevice evcDevice) {
                        // A title with no device or no service id is counted but not collected,
                        // so every lookup still moves the counter toward the rebuild.
                        if (evcDevice != null && !TextUtils.isEmpty(evcDevice.getServiceId()))
                            mEvcList.add(evcDevice);

                        mEvcCount++;
                        // Fires when the counter reaches the title count; three titles fire on the
                        // third match. The first collected device becomes active.
                        if (mEvcCount > mDeviceTitle.size() - 1) {
                            mEvcCount = 0;
                            // Everything is cleared before the collected devices are written back,
                            // so a stored charger whose title was not passed, or that lacked a
                            // service id, is gone afterwards; with titles A, B and C and B
                            // unmatched, the store ends with A and C.
                            mEvcDataSource.deleteAllRecords();
                            for (EvcDevice evcDevice4 : mEvcList) {
                                mEvcDataSource.createOrReplaceEvcDevices(evcDevice4);
                            }
                            if (mEvcList.size() != 0) {
                                mEvcDataSource.setCurrentActiveDeviceAndRequest(mEvcList.get(0));
                            }
                            // The store is read back after the writes to choose the navigation
                            // code, as in the empty-id path.
                            LiveDataUtil.singleCallUnsafe(mEvcDataSource.getAllChargers(), new Observer<List<EvcDevice>>() {
                                @Override
                                public void onChanged(@Nullable List<EvcDevice> evcDeviceList) {
                                    boolean empty = evcDeviceList == null || evcDeviceList.isEmpty();
                                    mNavigateToActionData.postValue(empty ? (20002) : (20001));
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    public NavigationViewModel(Application application) {
        super(application);
    }

    /**
     * Return device titles LiveData object.
     *
     * @return live data
     */
    public LiveData<List<String>> getEvcDeviceTitles() {
        // Built once and shared by every caller. The titles keep the chargers' order, which
        // setCurrentEvcDeviceTitle relies on when it indexes this list.
        if (mEvcDeviceTitlesLiveData == null) {
            mEvcDeviceTitlesLiveData = (MediatorLiveData<List<String>>) Transformations.map(mEvcDataSource.getLocalChargers(), new Function<List<EvcDevice>, List<String>>() {
                @Override
                public List<String> apply(@Nullable List<EvcDevice> evcDeviceList) {
                    if (evcDeviceList != null) {
                        @SuppressWarnings("UnnecessaryLocalVariable") List<String> evcDeviceTitles = new ArrayList<>(evcDeviceList.size());
                        for (EvcDevice evcDevice : evcDeviceList) {
                            evcDeviceTitles.add(evcDevice.getEvcWifiConfig().getDeviceName());
                        }
                        return evcDeviceTitles;
                    }
                    // A null charger list maps to an empty title list rather than null.
                    return Collections.emptyList();
                }
            });
        }
        return mEvcDeviceTitlesLiveData;
    }

    public void setCurrentEvcDevice(LifecycleOwner owner, @NonNull String deviceId) {
        // Looks the charger up once by service id and switches only when it has a service id and
        // its name differs from the current title, so selecting the device that is already active
        // requests nothing.
        LiveDataUtil.singleCall(owner, mEvcDataSource.getChargerByServiceId(deviceId), new Observer<EvcDevice>() {
            @Override
            public void onChanged(@Nullable EvcDevice evcDevice) {
                if (evcDevice != null && !TextUtils.isEmpty(evcDevice.getServiceId())) {
                    if (!evcDevice.getEvcWifiConfig().getDeviceName().equals(mCurrentEvcDeviceTitleLiveData.getValue())) {
                        mCurrentEvcDeviceInfo.postValue(evcDevice);
                        mEvcDataSource.setCurrentActiveDeviceAndRequest(evcDevice);
                    }
                }
            }
        });
    }

    public LiveData<EvcDevice> getCurrentEvcDevice() {
        return mCurrentEvcDeviceInfo;
    }

    /**
     * Return current device title LiveData object.
     *
     * @return live data object
     */
    public LiveData<String> getCurrentEvcDeviceTitle() {
        // Created once; the user data source is handed to the device source before the
        // active-device LiveData is requested from it.
        if (mCurrentEvcDeviceTitleLiveData == null) {
            mEvcDataSource.setUserDataSource(mUserDataSource);
            mCurrentEvcDeviceTitleLiveData = Transformations.map(mEvcDataSource.getCurrentActiveDeviceOrRequest(), new Function<EvcDevice, String>() {
                @Override
                public String apply(@Nullable EvcDevice evcDevice) {
                    // A missing device or Wi-Fi config gives an empty title and leaves the current
                    // device unchanged.
                    if (evcDevice == null || evcDevice.getEvcWifiConfig() == null) return "";
                    // Mapping a device to its title also publishes that device, so
                    // getCurrentEvcDevice observers update each time the active device emits while
                    // this title LiveData is observed.
                    mCurrentEvcDeviceInfo.postValue(evcDevice);
                    return evcDevice.getEvcWifiConfig().getDeviceName();
                }
            });
        }
        return mCurrentEvcDeviceTitleLiveData;
    }

    public void setCurrentEvcDeviceTitle(LifecycleOwner owner, int elemId) {
        // An unset or empty title list makes this call do nothing.
        List<String> value = mEvcDeviceTitlesLiveData.getValue();
        if (value == null || value.isEmpty()) return;
        // elemId is offset by two: elemId 2 selects the first title and 3 the second.
        LiveDataUtil.singleCall(owner, mEvcDataSource.getChargerByName(value.get(elemId - 2)), new Observer<EvcDevice>() {
            @Override
            public void onChanged(@Nullable EvcDevice evcDevice) {
                if (evcDevice != null && !TextUtils.isEmpty(evcDevice.getServiceId())) {

                    mCurrentEvcDeviceInfo.postValue(evcDevice);
                    mEvcDataSource.setCurrentActiveDeviceAndRequest(evcDevice);
                }
            }
        });
    }

    public LiveData<Boolean> getIsUserLoggedOutLiveData() {
        return mIsUserLoggedOutLiveData;
    }

    /**
     * The device source is signed out before LogoutAction runs over all four data sources, and
     * only after that is the logged-out flag posted.
     */
    public void logout() {
        mEvcDataSource.signOut();
        new LogoutAction().logout(mUserDataSource,
                mEvcDataSource,
                mNotificationDataSource,
                mHistoryDataSource,
                getApplication());
        mIsUserLoggedOutLiveData.postValue(true);
    }

    public void removeRelationDevice(LifecycleOwner owner) {
        // The mapping does the work: for the active device it either posts a stop-charging error
        // or starts the removal, and it returns the service id, or an empty string when there is
        // no device.
        LiveData<String> serviceId = Transformations.map(mEvcDataSource.getCurrentActiveDeviceOrRequest(), new Function<EvcDevice, String>() {
            @Override
            public String apply(EvcDevice evcDevice) {
                if (evcDevice != null) {
                    if (evcDevice.getLastStatus() != null) {
                        // Status 5 blocks removal for any model; MODEL_04 is also blocked at 10 or
                        // 11 and MODEL_02 at 8 or 9. A device with no last status, or of another
                        // model with a status other than 5, starts no removal and posts nothing.
                        if (evcDevice.getLastStatus().getStatus() == 5) {
                            removeDeviceSuccessLiveData.postValue(Resource.error("Error", R.string.text_please_stop_charging));
                        } else {
                            if (evcDevice.getLastStatus().mDeviceModelName != null && evcDevice.getLastStatus().mDeviceModelName.equals("MODEL_04")) {
                                if (evcDevice.getLastStatus().getStatus() == 11 || evcDevice.getLastStatus().getStatus() == 10) {
                                    removeDeviceSuccessLiveData.postValue(Resource.error("Error", R.string.text_please_stop_charging));
                                } else {
                                    createRemoveDeviceLiveDataObserver(evcDevice.getServiceId(), owner, 0);
                                }
                            } else {
                                if (evcDevice.getLastStatus().mDeviceModelName != null && evcDevice.getLastStatus().mDeviceModelName.equals("MODEL_02")) {
                                    if (evcDevice.getLastStatus().getStatus() == 9 || evcDevice.getLastStatus().getStatus() == 8) {
                                        removeDeviceSuccessLiveData.postValue(Resource.error("Error", R.string.text_please_stop_charging));
                                    } else {
                                        createRemoveDeviceLiveDataObserver(evcDevice.getServiceId(), owner, 0);
                                    }
                                }
                            }
                        }
                    }
                    return evcDevice.getServiceId();
                }
                return "";
            }
        });
        // Transformations.map applies its function only while the result is observed, so this
        // subscription is what runs the checks above.
        LiveDataUtil.singleCallUnsafe(serviceId, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (TextUtils.isEmpty(s))
                    return;
            }
        });
    }

    public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable() {
        return mEvcDataSource.refreshTokenIsAvailable();
    }

    /**
     * Runs one delete attempt for serviceid with the stored user's token; count is the number of
     * token refreshes already made for this removal.
     */
    private void createRemoveDeviceLiveDataObserver(String serviceid, LifecycleOwner owner, int count) {
        MutableLiveData<Resource<RemoveRelationOfDeviceStatus>> removeDeviceNewLiveData = new MutableLiveData<>();
        removeDeviceNewLiveData.postValue(Resource.loading(null));
        LiveData<User> userLiveData = mUserDataSource.getUser();
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                // Detached on the first emission so only the user stored at this moment is used.
                userLiveData.removeObserver(this);
                if (user != null) {

                    setRemoveDeleteLiveData(mUserDataSource.deleteCharger(serviceid, user.getToken()));
                    getRemoveDeleteLiveData().observeForever(new Observer<Resource<RemoveRelationOfDeviceStatus>>() {
                        @Override
                        public void onChanged(@Nullable Resource<RemoveRelationOfDeviceStatus> resource) {
                            if (resource != null) {
                                // Loading emissions are skipped without detaching, so the observer
                                // waits for a final result.
                                if ("loading".equals(resource.getStatus())) {
                                    return;
                                }
                                // Detached before handling so each final result is acted on once.
                                getRemoveDeleteLiveData().removeObserver(this);
                                if (resource.getStatus().equals("success")) {
                                    removeDeviceSuccessLiveData.postValue(Resource.success(resource.getData().getStatusMessage()));
                                    // The local relation is deleted only after the server reports
                                    // success.
                                    mEvcDataSource.deleteDeviceRelation(serviceid);
                                } else if (resource.getData() != null && resource.getData().getStatus() == 4001 && count <= TOKEN_CHECK_TRY_COUNT) {
                                    // token expired: refresh it, store the user and retry
                                    newTokenLiveData = mEvcDataSource.getNewIdToken();
                                    newTokenLiveData.observeForever(new Observer<AwsTokens>() {
                                        @Override
                                        public void onChanged(@Nullable AwsTokens awsTokens) {
                                            newTokenLiveData.removeObserver(this);
                                            // Only a status of "true" counts as a refresh; the
                                            // four new tokens are copied onto the user before it
                                            // is saved.
                                            if (awsTokens.getmStatus().equals("true")) {
                                                user.setToken(awsTokens.getmToken());
                                                user.setAccessToken(awsTokens.getmAccessToken());
                                                user.setRefreshToken(awsTokens.getmRefreshToken());
                                                user.setIdentityId(awsTokens.getmIdentityId());
                                                // The retry waits until the user is saved
                                                // successfully, then runs with count plus one; a
                                                // save that fails posts no result.
                                                mUserDataSource.setUser(user).observe(owner, new Observer<Resource<Integer>>() {
                                                    @Override
                                                    public void onChanged(@Nullable Resource<Integer> resource) {
                                                        if (resource.getStatus().equals("success")) {
                                                            createRemoveDeviceLiveDataObserver(serviceid, owner, count + 1);
                                                        }
                                                    }
                                                });
                                            } else {
                                                removeDeviceSuccessLiveData.postValue(Resource.error("Error",  -1000));
                                            }
                                        }
                                    });
                                } else {
                                    // Any other failure, or a 4001 once the retries are used up,
                                    // posts the server's message, falling back to the message of a
                                    // 500 status when no data came back.
                                    removeDeviceSuccessLiveData.postValue(Resource.error("Error", resource.getData() != null ? resource.getData().getStatusMessage() : new RemoveRelationOfDeviceStatus(500).getStatusMessage()));
                                }
                            }
                        }
                    });
                } else {
                    removeDeviceSuccessLiveData.postValue(Resource.error("user not found in DB", new RemoveRelationOfDeviceStatus(500).getStatusMessage()));
                }
            }
        });

    }
}
