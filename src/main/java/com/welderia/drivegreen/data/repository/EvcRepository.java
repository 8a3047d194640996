/*
 * Keeps the app's chargers in step between a local store, shared preferences and a network API,
 * and gives the UI their state as LiveData. The selected charger's id lives in a mediator. A
 * switchMap turns each posted id into that charger's live row from the local store. Charger
 * commands (start, stop, eco, delay, info, status) read that row before they call the network.
 * Replies come back through one listener registered in the constructor: it merges each reply into
 * the charger's stored row and posts chosen values to the status, time and session LiveData. Most
 * account calls hand the network API a new LiveData already posted as loading, and the API fills
 * in the outcome; store work runs on the thread executor.
 */
package com.welderia.drivegreen.data.repository;

import android.arch.core.util.Function;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amazonaws.mobile.client.UserState;
import com.google.gson.Gson;
import com.welderia.drivegreen.core.BaseFragment;
import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.EvcWifiConfig;
import com.welderia.drivegreen.data.entity.PowerDetails;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.local.evcdevice.EvcDeviceLocalApi;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.evc.WifiEvcNetApi;
import com.welderia.drivegreen.data.net.api.evc.commands.OnSocketResponse;
import com.welderia.drivegreen.data.net.model.core.SocketResponse;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.response.evc.Evc02DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.Evc04DeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcAllDeviceInfoResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceCurrentSessionInfo;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDateTime;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceDelayStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceEcoTime;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceError;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceFullStateResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceInfoResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDevicePhaseInfo;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceShortStateResponse;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.evc.EvcDeviceTotalSessionInfo;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.utility.L;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope gives one instance per injection component, so the shared LiveData fields and
 * the single response listener are not duplicated.
 */
@Singleton
public class EvcRepository implements
        EvcDataSource {

    /**
     * Key under which the selected charger is kept as Gson JSON; deleteAllRecords and
     * clearSharedReference write an empty string here, and getCurrentActiveDeviceOrRequest reads
     * it back to restore the selection.
     */
    private static final String PREF_CURRENT_CHARGER = "pref_charger_current_object";

    private final WifiEvcNetApi mNetApi;
    private final EvcDeviceLocalApi mLocalApi;
    private final SharedPreferences mSharedPref;
    private ThreadExecutor mThreadExecutor;

    /**
     * Service id of the selected charger. The switchMap built in the constructor follows it, so
     * posting a new id changes which stored row mCurrentLocalEvcDeviceData emits; an empty string
     * is posted to clear the selection.
     */
    private final MediatorLiveData<String> mSelectableCurrentEvcServiceId = new MediatorLiveData<>();

    /**
     * Latest status from a full-state reply, tagged with the charger's service id before it is
     * posted.
     */
    private MutableLiveData<EvcDeviceStatus> mCurrentDeviceStatus = new MutableLiveData<>();
    /**
     * Remaining delay in minutes, as the charger reports it in a full-state reply; the stored row
     * keeps the same value converted to milliseconds.
     */
    private MutableLiveData<Integer> mCurrentDelayRemainingTime = new MutableLiveData<>();
    /**
     * Delay length in minutes from a full-state reply; the row stores it in milliseconds.
     */
    private MutableLiveData<Integer> mCurrentDelayTime = new MutableLiveData<>();
    /**
     * Elapse time taken from the status of a full-state reply.
     */
    private MutableLiveData<Integer> mCurrentElapseTime = new MutableLiveData<>();
    /**
     * Non-null values relayed from the network API by isDisconnectNetwork().
     */
    private MutableLiveData<Integer> isDisconnectNetwork = new MutableLiveData<>();

    /**
     * Shared by every invokeGetAllChargers and invokeChargerCommandValues call in this class, so
     * the network API reports all of them into one object, which refreshTokenIsAvailable hands
     * out.
     */
    private MutableLiveData<Resource<Integer>> refreshTokenIsAvailableObserver = new MutableLiveData<>();

    /**
     * Only posted from full-state replies; unlike the other sections it is never written into the
     * stored row.
     */
    private MutableLiveData<EvcDeviceTotalSessionInfo> mCurrentTotalSessionInfo = new MutableLiveData<>();

    /**
     * Live row of the selected charger. performActionWithCharger reads its current value, so
     * commands do nothing until it holds a row with a service id.
     */
    private final MediatorLiveData<EvcDevice> mCurrentLocalEvcDeviceData;

    /**
     * Stays null until setLifecycleOwner is called; until then isDisconnectNetwork registers no
     * observer.
     */
    private LifecycleOwner mLifecycleOwner = null;

    @Inject
    EvcRepository(
            WifiEvcNetApi mNetApi,
            EvcDeviceLocalApi mLocalApi,
            SharedPreferences mSharedPref,
            ThreadExecutor threadExecutor) {
        this.mNetApi = mNetApi;
        this.mLocalApi = mLocalApi;
        this.mSharedPref = mSharedPref;
        this.mThreadExecutor = threadExecutor;
        // The cast holds because switchMap in the architecture components library returns a
        // MediatorLiveData. Each id posted to the selection swaps the source to the store's live
        // query for that id.
        mCurrentLocalEvcDeviceData = (MediatorLiveData<EvcDevice>) Transformations
                .switchMap(mSelectableCurrentEvcServiceId, new Function<String, LiveData<EvcDevice>>() {
                    @Override
                    public LiveData<EvcDevice> apply(String input) {
                        return mLocalApi.getEvcDeviceByServiceIdData(input);
                    }
                });

        // Registered here so replies are merged into the store from construction on, before any
        // screen makes a request.
        subscribeOnNetworkResponse();
    }

    @Override
    public SharedPreferences getSharedPreference() {
        return mSharedPref;

    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
    }

    @Override
    public LiveData<Integer> getDisconnectNetworkInfo() {
        return isDisconnectNetwork;
    }

    /**
     * Each non-null value from the network API is forwarded by postValue, so the relay may run off
     * the main thread. The observer stops with the owner's lifecycle, and every call adds a new
     * observer.
     */
    @Override
    public void isDisconnectNetwork() {

        if (mLifecycleOwner != null) {
            mNetApi.isDisconnectNetwork().observe(mLifecycleOwner, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    if (integer != null) {
                        isDisconnectNetwork.postValue(integer);
                    }
                }
            });
        }
    }


    /**
     * Returns the selected charger's live row at once and fills it in the background. The stored
     * JSON gives the id to look up; with nothing stored, the first row of the store is used. A row
     * with an id becomes the selection and is refreshed from the network. Otherwise all chargers
     * are requested from the cloud, and saveAllDevicesInfo then auto-selects the top row once the
     * reply is stored.
     */
    @Override
    public LiveData<EvcDevice> getCurrentActiveDeviceOrRequest() {
        // Read on the calling thread, so the executor task works on this one snapshot even if the
        // preference changes meanwhile.
        final String chargerJson = mSharedPref.getString(PREF_CURRENT_CHARGER, "");

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // Gson returns null for an empty string, so a cleared preference sends the lookup
                // to the top row of the store.
                EvcDevice value = gson.fromJson(chargerJson, EvcDevice.class);

                // A stored charger whose id is no longer in the store gives null here and falls
                // through to the cloud request.
                EvcDevice currentDevice = value != null
                        ? mLocalApi.getEvcDeviceByServiceId(value.getServiceId())
                        : mLocalApi.getTopEvcDevice();
                if (currentDevice != null && !TextUtils.isEmpty(currentDevice.getServiceId())) {
                    setCurrentActiveDeviceAndRequest(currentDevice);
                } else {
                    mNetApi.invokeGetAllChargers(refreshTokenIsAvailableObserver, null, 0);
                }
            }
        });
        return mCurrentLocalEvcDeviceData;
    }

    /**
     * Two separate executor tasks: one asks the network for the charger's values, the other
     * persists the selection. The stored row is preferred over the argument, so the saved JSON
     * carries the local copy; the argument is used only when the store has no row for its id.
     */
    @Override
    public void setCurrentActiveDeviceAndRequest(final EvcDevice device) {

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                invokeDeviceInfoFromNetwork(device.getServiceId());
            }
        });
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EvcDevice localDevice = mLocalApi.getEvcDeviceByServiceId(device.getServiceId());
                EvcDevice evcToSave = localDevice == null
                        ? device
                        : localDevice;
                // Written before the equality check, so the preference holds the latest row even
                // when the id is already selected.
                mSharedPref.edit().putString(PREF_CURRENT_CHARGER,
                        new Gson().toJson(evcToSave)
                ).apply();
                // Leaves the selection alone when the id is unchanged, so the switchMap does not
                // swap to a fresh query for the same charger.
                if (!TextUtils.isEmpty(mSelectableCurrentEvcServiceId.getValue())
                        && mSelectableCurrentEvcServiceId.getValue() != null
                        && mSelectableCurrentEvcServiceId.getValue().equals(evcToSave.getServiceId())) {
                    return;
                }
                mSelectableCurrentEvcServiceId.postValue(evcToSave.getServiceId());
            }
        });
    }

    @Override
    public void createOrReplaceEvcDevices(final EvcDevice mEvcDevice) {
        // A null device is ignored; the write itself runs on the executor.
        if (mEvcDevice != null) {
            mThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mLocalApi.createOrReplaceEvcDevice(mEvcDevice);
                }
            });
        }
    }

    @Override
    public void deleteAllRecords() {
        // The selection and the stored JSON are cleared on the calling thread, right away; only
        // the deletion of rows waits for the executor.
        mSelectableCurrentEvcServiceId.postValue("");
        mSharedPref.edit().putString(PREF_CURRENT_CHARGER, "").apply();

        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mLocalApi.deleteEvcAllDevices();
            }
        });
    }

    @Override
    public void clearSharedReference() {
        mSelectableCurrentEvcServiceId.postValue("");
        mSharedPref.edit().putString(PREF_CURRENT_CHARGER, "").apply();
    }

    /**
     * Maps the network result to true only when the status equals "success" and the data is
     * non-null and true. A null resource, any other status or null data give false; for example
     * status "success" with data false yields false.
     */
    @Override
    public LiveData<Boolean> linkDeviceToUser(@NonNull final User user, EvcWifiConfig config) {
        LiveData<Resource<Boolean>> result = mNetApi.linkUserDevice(user.getEmail(), config);

        LiveData<Boolean> evcDeviceStringLiveData = Transformations.map(result, new Function<Resource<Boolean>, Boolean>() {
            @Override
            public Boolean apply(@Nullable Resource<Boolean> input) {
                return (input != null && "success".equals(input.getStatus())
                        && input.getData() != null && input.getData());
            }
        });

        // Each mapped boolean is wrapped in a new LiveData posted with the same value, so
        // observers receive the booleans from the map step.
        return Transformations.switchMap(evcDeviceStringLiveData, new Function<Boolean, LiveData<Boolean>>() {
            @Override
            public LiveData<Boolean> apply(@Nullable Boolean input) {
                MutableLiveData<Boolean> booleanMutableLiveData = new MutableLiveData<>();
                if (input != null && input) {
                    booleanMutableLiveData.postValue(true);
                } else {
                    booleanMutableLiveData.postValue(false);
                }
                return booleanMutableLiveData;
            }
        });
    }

    @Override
    public void setCurrentInfo() {
        setAwsSettings();

        invokeGetCurrentDevicesInfoFromNet();
    }

    @Override
    public MutableLiveData<Resource<Integer>> connectToServiceMqtt(String email, String password) {
        // Pattern shared by the account calls below: a new LiveData is posted as loading before
        // the network API receives it, and the API posts the outcome into that same object.
        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        resourceLiveData.postValue(Resource.loading(null));

        mNetApi.connectServiceMqtt(resourceLiveData, email, password);
        return resourceLiveData;
    }

    @Override
    public void signOut() {
        mNetApi.signOutByMqtt();
    }

    @Override
    public LiveData<Resource<Integer>> checkActivationCodeAndAcceptAgreement(String email, String code) {

        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        resourceLiveData.postValue(Resource.loading(null));

        mNetApi.checkActivationCodeAndAccept(resourceLiveData, email, code);
        return resourceLiveData;
    }

    @Override
    public LiveData<Resource<Integer>> createNewActivationKey(String emailU) {
        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        resourceLiveData.postValue(Resource.loading(null));

        mNetApi.createNewActivationKey(resourceLiveData, emailU);
        return resourceLiveData;
    }

    @Override
    public MutableLiveData<Resource<Integer>> signInGoogle(BaseFragment baseFragment, int code) {

        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        resourceLiveData.postValue(Resource.loading(null));

        mNetApi.connectServiceGoogle(resourceLiveData, baseFragment, code);

        return resourceLiveData;
    }

    @Override
    public void getUserInfoFromSplash(User user) {

        mNetApi.getUserInfoFromSplash(user);
    }

    @Override
    public MutableLiveData<User> getUserCheckedInfo() {

        return mNetApi.getUserCheckedInfo();
    }

    @Override
    public LiveData<Resource<Integer>> updateUserInfo(User user) {

        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        resourceLiveData.postValue(Resource.loading(null));

        mNetApi.updateUserInfo(resourceLiveData, user);

        return resourceLiveData;
    }

    @Override
    public LiveData<AwsTokens> getNewIdToken() {
        return mNetApi.getNewIdToken();
    }

    @Override
    public LiveData<Resource<Integer>> changePassword(String oldPassword, String newPassword) {

        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        resourceLiveData.postValue(Resource.loading(null));

        mNetApi.changePassword(resourceLiveData, oldPassword, newPassword);
        return resourceLiveData;
    }

    @Override
    public void setUserDataSource(UserDataSource userDataSource) {
        mNetApi.setUserDataSource(userDataSource);
    }

    @Override
    public LiveData<List<EvcDevice>> getAllChargers() {

        mNetApi.invokeGetAllChargers(refreshTokenIsAvailableObserver, null, 0);

        LiveData<List<EvcDevice>> allEvcDevicesData = mLocalApi.getAllEvcDevicesData();

        mNetApi.listenLocalChanges(allEvcDevicesData);

        return allEvcDevicesData;
    }

    @Override
    public void fillListenLocalChanges() {
        LiveData<List<EvcDevice>> allEvcDevicesData = mLocalApi.getAllEvcDevicesData();
        mNetApi.listenLocalChanges(allEvcDevicesData);
    }

    @Override
    public LiveData<Resource<Integer>> getChargersCountAndUpdateDBFromCloud() {

        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        mNetApi.invokeGetAllChargers(refreshTokenIsAvailableObserver, resourceLiveData, 0);

        return resourceLiveData;
    }

    @Override
    public LiveData<List<EvcDevice>> getLocalChargers() {

        return mLocalApi.getAllEvcDevicesData();
    }

    @Override
    public void setAwsSettings() {
        mNetApi.setSettingsAws();
    }

    @Override
    public LiveData<UserState> getUserState() {

        return mNetApi.getUserState();
    }

    @Override
    public LiveData<Resource<CreateNewPasswordStatus>> forgotPassword(String email) {

        return mNetApi.createNewPassword(email);

    }

    @Override
    public LiveData<Resource<CreateNewPasswordStatus>> resetNewPassword(String email, String newPassword) {

        return mNetApi.changeNewPassword(email, newPassword);
    }

    @Override
    public LiveData<String> getClaimId() {
        return mNetApi.getClaimId();
    }

    @Override
    public void getUserInfo() {

        mNetApi.getUserInfo();
    }

    @Override
    public MutableLiveData<Resource<Integer>> refreshTokenIsAvailable() {

        return refreshTokenIsAvailableObserver;
    }

    @Override
    public void deleteDeviceRelation(String serviceId) {

        mNetApi.deleteDeviceTopic(serviceId);
    }

    @Override
    public void unsubscribeOldDeviceTopic() {
        mNetApi.unsubscribeOldDeviceTopic();
    }

    /**
     * The ten arguments are passed to the request in the same order, and sign-up then reports into
     * a LiveData posted as loading, like the other account calls.
     */
    @Override
    public LiveData<Resource<Integer>> registerNewUser(String email, String password, String firstName, String gender, String title, String phoneNumber, String role, String reknr, String street, String buildingNumber) {

        RegisterNewUserRequest signUpNewCustomer = new RegisterNewUserRequest(email, password, firstName, gender, title, phoneNumber, role, reknr, street, buildingNumber);

        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();

        resourceLiveData.postValue(Resource.loading(null));

        mNetApi.signUpByMqtt(resourceLiveData, signUpNewCustomer);

        return resourceLiveData;
    }

    /**
     * Two paths: a background lookup by name refreshes the charger from the network only when a
     * row with that name exists, while the returned LiveData follows the store's live query by
     * name.
     */
    @Override
    public LiveData<EvcDevice> getChargerByName(final String name) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                EvcDevice evcDeviceByDeviceName = mLocalApi.getEvcDeviceByDeviceName(name);
                if (evcDeviceByDeviceName != null) {
                    invokeDeviceInfoFromNetwork(evcDeviceByDeviceName.getServiceId());
                }
            }
        });
        // A single result object serves the whole switchMap, so every row the query emits goes
        // into the same LiveData and the switchMap keeps the same source.
        final MutableLiveData<EvcDevice> result = new MutableLiveData<>();
        LiveData<EvcDevice> evcDeviceByDeviceName = mLocalApi.getEvcDeviceByDeviceNameData(name);
        // Every row is forwarded into the one shared result, a missing row as null, so a lookup
        // by a name that has no row still answers.
        LiveData<EvcDevice> evcDeviceLiveData = Transformations.switchMap(evcDeviceByDeviceName, new Function<EvcDevice, LiveData<EvcDevice>>() {
            @Override
            public LiveData<EvcDevice> apply(EvcDevice input) {
                result.postValue(input);
                return result;
            }
        });
        return evcDeviceLiveData;
    }

    /**
     * Unlike the lookup by name, the network request is sent for the id whether or not a row
     * exists. Null rows are not forwarded, so the result keeps the last non-null row.
     */
    @Override
    public LiveData<EvcDevice> getChargerByServiceId(final String serviceId) {
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                invokeDeviceInfoFromNetwork(serviceId);
            }
        });
        final MutableLiveData<EvcDevice> result = new MutableLiveData<>();
        LiveData<EvcDevice> evcDeviceByDeviceName = mLocalApi.getEvcDeviceByServiceIdData(serviceId);
        LiveData<EvcDevice> evcDeviceLiveData = Transformations.switchMap(evcDeviceByDeviceName, new Function<EvcDevice, LiveData<EvcDevice>>() {
            @Override
            public LiveData<EvcDevice> apply(EvcDevice input) {
                if (input != null) {
                    result.postValue(input);
                }
                return result;
            }
        });
        return evcDeviceLiveData;
    }


    @Override
    public LiveData<EvcDeviceStatus> getChangingStatus() {
        return mCurrentDeviceStatus;
    }

    /**
     * Uses postValue, so the response listener can call it from any thread; the setters below do
     * the same.
     */
    public void setChangingStatus(EvcDeviceStatus value) {
        mCurrentDeviceStatus.postValue(value);
    }

    @Override
    public LiveData<Integer> getChangingRemainingTime() {
        return mCurrentDelayRemainingTime;
    }

    public void setChangingRemainingTime(Integer value) {
        mCurrentDelayRemainingTime.postValue(value);
    }

    @Override
    public MutableLiveData<Integer> getDelayingTime() {
        return mCurrentDelayTime;
    }

    public void setDelayTime(Integer value) {
        mCurrentDelayTime.postValue(value);
    }

    @Override
    public LiveData<EvcDeviceTotalSessionInfo> getChangingTotalSessionInfo() {
        return mCurrentTotalSessionInfo;
    }

    public void setChangingTotalSessionInfo(EvcDeviceTotalSessionInfo value) {
        mCurrentTotalSessionInfo.postValue(value);
    }

    @Override
    public LiveData<Integer> getChangingElapseTime() {
        return mCurrentElapseTime;
    }

    public void setChangingElapseTime(Integer value) {
        mCurrentElapseTime.postValue(value);
    }

    /**
     * Needs a selected row. On the executor it re-reads that row from the store, gives it a
     * default status when it has none, stamps the current time as the charge start, saves it, and
     * only then sends the start command, so the row is written before the command goes out.
     */
    @Override
    public void startCurrentCharge() {
        performActionWithCharger(new DeviceAction() {
            @Override
            public void onReady(@NonNull final EvcDevice device) {
                mThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        EvcDevice evcDeviceByServiceId = mLocalApi.getEvcDeviceByServiceId(device.getServiceId());
                        EvcDeviceStatus lastStatus = evcDeviceByServiceId
                                .getLastStatus();
                        if (lastStatus == null) {
                            // Ids starting with "WG_CH" get a MODEL_04 status, all others
                            // MODEL_02; stop, eco and delay make the same choice.
                            if (evcDeviceByServiceId.getServiceId().startsWith("WG_CH")) {
                                lastStatus = new EvcDeviceStatus("MODEL_04");
                                lastStatus.setmEvc04Device(new Evc04DeviceStatus());
                            } else {
                                lastStatus = new EvcDeviceStatus("MODEL_02");
                                lastStatus.setmEvc02Device(new Evc02DeviceStatus());
                            }
                        }

                        evcDeviceByServiceId.setLastStatus(lastStatus);
                        long l = Calendar.getInstance().getTimeInMillis();
                        evcDeviceByServiceId.setChargeStartTime(l);
                        mLocalApi.createOrReplaceEvcDevice(evcDeviceByServiceId);
                        mNetApi.invokeStartCharge(device.getServiceId());
                    }
                });
            }
        });
    }

    /**
     * Like start, a missing status gets a default and the charge start is set to now, and both
     * delay times are reset to 0. The stop command is sent at once from the calling thread, while
     * the store write waits for the executor.
     */
    @Override
    public void stopCurrentCharge() {
        performActionWithCharger(new DeviceAction() {
            @Override
            public void onReady(@NonNull final EvcDevice device) {
                mThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        EvcDevice evcDeviceByServiceId = mLocalApi.getEvcDeviceByServiceId(device.getServiceId());
                        EvcDeviceStatus lastStatus = evcDeviceByServiceId
                                .getLastStatus();
                        if (lastStatus == null) {
                            if (evcDeviceByServiceId.getServiceId().startsWith("WG_CH")) {
                                lastStatus = new EvcDeviceStatus("MODEL_04");
                                lastStatus.setmEvc04Device(new Evc04DeviceStatus());
                            } else {
                                lastStatus = new EvcDeviceStatus("MODEL_02");
                                lastStatus.setmEvc02Device(new Evc02DeviceStatus());
                            }
                        }

                        evcDeviceByServiceId.setLastStatus(lastStatus);
                        long l = Calendar.getInstance().getTimeInMillis();
                        evcDeviceByServiceId.setChargeStartTime(l);
                        evcDeviceByServiceId.setDelayRemainingTime(0L);
                        evcDeviceByServiceId.setDelayTime(0L);
                        mLocalApi.createOrReplaceEvcDevice(evcDeviceByServiceId);
                    }
                });
                mNetApi.invokeStopCharge(device.getServiceId(), device.getId());
            }
        });
    }

    /**
     * Start and stop times are millisecond offsets. They are stored in the row as given, and sent
     * to the charger as whole minutes; isActive is not stored here, and saveFullState sets the eco
     * flag from the charger's reply.
     */
    @Override
    public void ecoCharge(final boolean isActive, final long startTime, final long stopTime) {
        performActionWithCharger(new DeviceAction() {
            @Override
            public void onReady(@NonNull final EvcDevice device) {
                mThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        EvcDevice evcDeviceByServiceId = mLocalApi.getEvcDeviceByServiceId(device.getServiceId());
                        EvcDeviceStatus lastStatus = evcDeviceByServiceId
                                .getLastStatus();
                        if (lastStatus == null) {
                            if (evcDeviceByServiceId.getServiceId().startsWith("WG_CH")) {
                                lastStatus = new EvcDeviceStatus("MODEL_04");
                                lastStatus.setmEvc04Device(new Evc04DeviceStatus());
                            } else {
                                lastStatus = new EvcDeviceStatus("MODEL_02");
                                lastStatus.setmEvc02Device(new Evc02DeviceStatus());
                            }
                        }
                        evcDeviceByServiceId.setLastStatus(lastStatus);
                        evcDeviceByServiceId.setStartEcoChargeMinutes(startTime);
                        evcDeviceByServiceId.setFinishEcoChargeMinutes(stopTime);
                        mLocalApi.createOrReplaceEvcDevice(evcDeviceByServiceId);

                    }
                });

                // toMinutes drops any part of a minute before the cast: 79,200,000 ms is sent as
                // 1320, and 90,000 ms as 1.
                mNetApi.invokeSetEcoCharge(device.getServiceId(), isActive, (int) TimeUnit.MILLISECONDS.toMinutes(startTime), (int) TimeUnit.MILLISECONDS.toMinutes(stopTime));

            }
        });
    }

    /**
     * Only this command checks that the store still has the row before changing it. The network
     * command is sent from the calling thread regardless of that check.
     */
    @Override
    public void delayCurrentCharge(final boolean isActive, final long remainingTime, final long delayTime) {

        performActionWithCharger(new DeviceAction() {
            @Override
            public void onReady(@NonNull final EvcDevice device) {
                mThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        EvcDevice evcDeviceByServiceId = mLocalApi.getEvcDeviceByServiceId(device.getServiceId());
                        if (evcDeviceByServiceId != null) {
                            EvcDeviceStatus lastStatus = evcDeviceByServiceId
                                    .getLastStatus();
                            if (lastStatus == null) {
                                if (evcDeviceByServiceId.getServiceId().startsWith("WG_CH")) {
                                    lastStatus = new EvcDeviceStatus("MODEL_04");
                                    lastStatus.setmEvc04Device(new Evc04DeviceStatus());
                                } else {
                                    lastStatus = new EvcDeviceStatus("MODEL_02");
                                    lastStatus.setmEvc02Device(new Evc02DeviceStatus());
                                }
                            }
                            evcDeviceByServiceId.setLastStatus(lastStatus);
                            // Active: the charge start moves forward by the remaining time. At
                            // current time T with 1,800,000 ms remaining, the start becomes T +
                            // 1,800,000 and the charger is sent 30 minutes. Inactive: the start is
                            // now and both delay values are 0.
                            if (isActive) {
                                long millis = Calendar.getInstance().getTimeInMillis();
                                evcDeviceByServiceId.setChargeStartTime(millis + remainingTime);
                                evcDeviceByServiceId.setDelayRemainingTime(remainingTime);
                                evcDeviceByServiceId.setDelayTime(delayTime);
                            } else {
                                long millis = Calendar.getInstance().getTimeInMillis();
                                evcDeviceByServiceId.setChargeStartTime(millis);
                                evcDeviceByServiceId.setDelayRemainingTime(0L);
                                evcDeviceByServiceId.setDelayTime(0L);
                            }
                            mLocalApi.createOrReplaceEvcDevice(evcDeviceByServiceId);
                        }
                    }
                });
                mNetApi.invokeSetDelayTime(device.getServiceId(), isActive, (int) TimeUnit.MILLISECONDS.toMinutes(remainingTime), (int) TimeUnit.MILLISECONDS.toMinutes(delayTime));
            }
        });
    }

    @Override
    public void getChargerInfo() {
        performActionWithCharger(new DeviceAction() {
            @Override
            public void onReady(@NonNull EvcDevice device) {
                mNetApi.invokeChargerCommandValues(refreshTokenIsAvailableObserver, device.getServiceId(), 0);
            }
        });
    }

    @Override
    public void getChargerStatus() {
        performActionWithCharger(new DeviceAction() {
            @Override
            public void onReady(@NonNull EvcDevice device) {
                mNetApi.invokeGetChargerStatus(device.getServiceId());
            }
        });
    }

    @Override
    public void changeDateAndTime(long epochTime) {
        // Local calendar fields of the given time. Minutes since midnight are hours times 60 plus
        // minutes: 14:35 gives 875. The month gets 1 added because Calendar months start at 0.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(epochTime);
        int calendarMinutes = (int) TimeUnit.HOURS.toMinutes(instance.get(Calendar.HOUR_OF_DAY)) + instance.get(Calendar.MINUTE);

        // Calling getCurrentActiveDeviceOrRequest also starts its background lookup, but only the
        // value the row already holds is used here; with none the method returns.
        EvcDevice currentActiveDeviceOrRequest = getCurrentActiveDeviceOrRequest().getValue();
        if (currentActiveDeviceOrRequest == null) {
            return;
        }
        EvcDeviceFullStateResponse evcDeviceFullStateResponse = new EvcDeviceFullStateResponse(currentActiveDeviceOrRequest.getServiceId());
        evcDeviceFullStateResponse.setDeviceDateTime(new EvcDeviceDateTime(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DATE), calendarMinutes));
    }

    /**
     * Runs the action synchronously on the calling thread with the selected row. A
     * MediatorLiveData pulls from its source only while it is observed, so without an observer
     * this value may be null or old, and the action is then skipped.
     */
    private void performActionWithCharger(@NonNull DeviceAction action) {
        EvcDevice device = mCurrentLocalEvcDeviceData.getValue();
        if (isDeviceInvalidForRequest(device)) {
            L.e("Select charger first");
            return;
        }
        action.onReady(device);
    }

    private boolean isDeviceInvalidForRequest(EvcDevice device) {
        return device == null || TextUtils.isEmpty(device.getServiceId());
    }

    private void subscribeOnNetworkResponse() {
        mNetApi.subscribeOnResponseListener(new OnSocketResponse() {
            // One response at a time: each reads a charger's row and writes it back whole, so two
            // at once (a shadow and a frame) would lose one's change.
            @Override
            public synchronized void onMessage(SocketResponse response) {
                if (response instanceof EvcDeviceFullStateResponse) {
                    saveFullState((EvcDeviceFullStateResponse) response);
                } else if (response instanceof EvcDeviceShortStateResponse) {
                    saveShortStateResponse((EvcDeviceShortStateResponse) response);
                } else if (response instanceof EvcAllDeviceInfoResponse) {
                    saveAllDevicesInfo((EvcAllDeviceInfoResponse) response);
                } else {
                    if (response != null) {
                        L.e("Response is ignored!");
                    }
                }
            }

            // Only entries whose type reads "Charger" are stored; others are skipped. A new row
            // gets id, MAC, software version and a Wi-Fi config holding the name and config time.
            // An existing row also gets its online flag, and its existing Wi-Fi config is updated
            // rather than replaced.
            private void saveAllDevicesInfo(@NonNull EvcAllDeviceInfoResponse response) {

                for (int i = 0; i < response.getDevicesInfos().size(); i++) {
                    EvcDeviceInfoResponse allDevice = response.getDevicesInfos().get(i);

                    EvcDevice deviceInfoInDb = mLocalApi.getEvcDeviceByServiceId(allDevice.getUid());
                    if (allDevice.getType().toString().equals("Charger")) {

                        // -1 stands for an entry with no config time; the text is parsed as a
                        // plain long.
                        long configTime = -1;
                        if (allDevice.getConfigTimeInEpoch() != null) {
                            configTime = Long.parseLong(allDevice.getConfigTimeInEpoch());
                        }

                        if (deviceInfoInDb == null) {
                            deviceInfoInDb = new EvcDevice();

                            deviceInfoInDb.setServiceId(allDevice.getUid());
                            deviceInfoInDb.setDeviceMac(allDevice.getMac());
                            deviceInfoInDb.setDeviceSoftwareVersion(allDevice.getSoftwareVersion());

                            EvcWifiConfig evcWifiConfig = new EvcWifiConfig(allDevice.getDeviceName(), "", "", "", configTime, false);

                            deviceInfoInDb.setEvcWifiConfig(evcWifiConfig);
                        } else {
                            deviceInfoInDb.setServiceId(allDevice.getUid());
                            deviceInfoInDb.setDeviceSoftwareVersion(allDevice.getSoftwareVersion());

                            if (allDevice.getIsActive()) {
                                deviceInfoInDb.setIsOnline(1L);
                            } else {
                                deviceInfoInDb.setIsOnline(0L);
                            }

                            EvcWifiConfig evcWifiConfig = deviceInfoInDb.getEvcWifiConfig();
                            evcWifiConfig.setDeviceName(allDevice.getDeviceName());
                            evcWifiConfig.setTime(configTime);

                            deviceInfoInDb.setEvcWifiConfig(evcWifiConfig);
                            deviceInfoInDb.setDeviceMac(allDevice.getMac());
                        }
                        mLocalApi.createOrReplaceEvcDevice(deviceInfoInDb);
                    }

                }

                // An empty device list never changes the selection.
                if (response.getDevicesInfos().size() != 0) {

                    // A charger is auto-selected only when no id is set, either never set (null)
                    // or cleared (the posted empty string).
                    if (TextUtils.isEmpty(mSelectableCurrentEvcServiceId.getValue())) {

                        EvcDevice value = mLocalApi.getTopEvcDevice();

                        if (value != null && !TextUtils.isEmpty(value.getServiceId()))
                            setCurrentActiveDeviceAndRequest(value);
                    }
                }
            }

            // Replies for chargers that have no stored row are ignored. The online flag is always
            // copied, but status and error only when present, so a short reply without a status
            // keeps the last stored one.
            private void saveShortStateResponse(@NonNull EvcDeviceShortStateResponse response) {
                EvcDevice deviceInfoInDb = mLocalApi.getEvcDeviceByServiceId(response.getUid());
                if (deviceInfoInDb != null) {
                    if (response != null) {
                        deviceInfoInDb.setIsOnline(response.isDeviceOnline());
                    }
                    EvcDeviceStatus deviceStatus = response
                            .getDeviceStatus();
                    if (deviceStatus != null) {
                        deviceInfoInDb.setLastStatus(deviceStatus);
                    }
                    EvcDeviceError deviceErrorStatus = response
                            .getDeviceErrorStatus();
                    if (deviceErrorStatus != null) {
                        deviceInfoInDb.setLastError(deviceErrorStatus);
                    }
                    mLocalApi.createOrReplaceEvcDevice(deviceInfoInDb);
                }
            }

            // Merges each section of a full reply into the stored row only when that section is
            // present, then saves the row once at the end. Status, delay and total session values
            // are posted to the LiveData for whichever charger sent the reply, not only the
            // selected one.
            private void saveFullState(@NonNull EvcDeviceFullStateResponse response) {
                EvcDevice deviceInfoInDb = mLocalApi.getEvcDeviceByServiceId(response.getUid());
                if (deviceInfoInDb != null) {
                    EvcDeviceStatus deviceStatus = response
                            .getDeviceStatus();
                    if (deviceStatus != null) {
                        deviceInfoInDb.setLastStatus(deviceStatus);
                        deviceStatus.setEvcServiceId(deviceInfoInDb.getServiceId());
                        setChangingStatus(deviceStatus);
                        setChangingElapseTime(deviceStatus.getElapseTime());
                    }
                    EvcDeviceError deviceErrorStatus = response
                            .getDeviceErrorStatus();

                    if (deviceErrorStatus != null) {
                        deviceInfoInDb.setLastError(deviceErrorStatus);
                    }
                    EvcDeviceEcoTime deviceEcoTime = response
                            .getDeviceEcoTime();
                    if (deviceEcoTime != null) {
                        deviceInfoInDb.setEcoChargeActive(deviceEcoTime.isEnabled());
                        // The charger reports minutes and the row keeps milliseconds: 1320 minutes
                        // becomes 79,200,000 ms, matching what ecoCharge stores.
                        deviceInfoInDb.setStartEcoChargeMinutes(TimeUnit.MINUTES.toMillis(deviceEcoTime.getStartMinute()));
                        deviceInfoInDb.setFinishEcoChargeMinutes(TimeUnit.MINUTES.toMillis(deviceEcoTime.getStopMinute()));
                    }
                    EvcDeviceDateTime deviceDateTime = response
                            .getDeviceDateTime();
                    if (deviceDateTime != null) {
                        Calendar instance = Calendar.getInstance();
                        // Splits minutes since midnight into hours and minutes: 875 gives 14 hours
                        // and 875 - 840 = 35 minutes.
                        long hours = TimeUnit.MINUTES.toHours(deviceDateTime.getMinutes());
                        long duration = deviceDateTime.getMinutes() - TimeUnit.HOURS.toMinutes(hours);
                        instance.set(deviceDateTime.getYear(), deviceDateTime.getMonth(), deviceDateTime.getDay(), (int) hours, (int) duration);
                        deviceInfoInDb.getEvcWifiConfig().setTime(instance.getTimeInMillis());
                    }
                    EvcDeviceDelayStatus evcDeviceDelayStatus = response.getEvcDeviceDelayStatus();
                    if (evcDeviceDelayStatus != null) {
                        // Stored in milliseconds but posted in minutes: a 120-minute delay is
                        // stored as 7,200,000 ms and posted as 120.
                        deviceInfoInDb.setDelayTime(TimeUnit.MINUTES.toMillis(evcDeviceDelayStatus.getDelayTimeMinutes()));
                        deviceInfoInDb.setDelayRemainingTime(TimeUnit.MINUTES.toMillis(evcDeviceDelayStatus.getRemainingTimeMinutes()));
                        setChangingRemainingTime(evcDeviceDelayStatus.getRemainingTimeMinutes());
                        setDelayTime(evcDeviceDelayStatus.getDelayTimeMinutes());
                    }
                    EvcDevicePhaseInfo evcDevicePhaseInfo = response.getEvcDevicePhaseInfo();
                    if (evcDevicePhaseInfo != null) {
                        // Phase and session sections write into the same PowerDetails. One is
                        // created only when the row has none, so the session block builds on the
                        // phase values set just before.
                        PowerDetails powerDetails = deviceInfoInDb.getPowerDetails() == null
                                ? new PowerDetails()
                                : deviceInfoInDb.getPowerDetails();

                        powerDetails.setPhase3ElectricCurrent(evcDevicePhaseInfo.getPhase3CurrentPower());
                        powerDetails.setPhase3Voltage(evcDevicePhaseInfo.getPhase3CurrentVoltage());
                        powerDetails.setPhase2ElectricCurrent(evcDevicePhaseInfo.getPhase2CurrentPower());
                        powerDetails.setPhase2Voltage(evcDevicePhaseInfo.getPhase2CurrentVoltage());
                        powerDetails.setPhase1ElectricCurrent(evcDevicePhaseInfo.getPhase1CurrentPower());
                        powerDetails.setPhase1Voltage(evcDevicePhaseInfo.getPhase1CurrentVoltage());

                        deviceInfoInDb.setPowerDetails(powerDetails);
                    }
                    EvcDeviceCurrentSessionInfo currentSessionInfo = response.getCurrentSessionInfo();
                    if (currentSessionInfo != null) {

                        PowerDetails powerDetails = deviceInfoInDb.getPowerDetails() == null
                                ? new PowerDetails()
                                : deviceInfoInDb.getPowerDetails();

                        powerDetails.setTotalEnergy(currentSessionInfo.getTotalEnergy());
                        powerDetails.setInstantaneousPower(currentSessionInfo.getCurrentPower());

                        deviceInfoInDb.setPowerDetails(powerDetails);
                    }
                    EvcDeviceTotalSessionInfo evcTotalSessionInfo = response.getEvcTotalSessionInfo();
                    if (evcTotalSessionInfo != null) {
                        setChangingTotalSessionInfo(evcTotalSessionInfo);
                    }

                    mLocalApi.createOrReplaceEvcDevice(deviceInfoInDb);
                }
            }
        });
    }

    /**
     * All per-charger value requests in this class pass through here with the shared observer.
     */
    private void invokeDeviceInfoFromNetwork(String serviceId) {
        mNetApi.invokeChargerCommandValues(refreshTokenIsAvailableObserver, serviceId, 0);

    }

    private void invokeGetCurrentDevicesInfoFromNet() {
        // Logs and sends nothing when the selected row is missing or has no service id.
        if (isDeviceInvalidForRequest(mCurrentLocalEvcDeviceData.getValue())) {
            L.e("Current device is not ready.");
        } else if (mCurrentLocalEvcDeviceData.getValue() != null) {
            invokeDeviceInfoFromNetwork(mCurrentLocalEvcDeviceData.getValue().getServiceId());
        }
    }

    /**
     * Callback that performActionWithCharger runs synchronously, only with a non-null row whose
     * service id is not empty.
     */
    private interface DeviceAction {
        void onReady(@NonNull EvcDevice device);
    }
}
