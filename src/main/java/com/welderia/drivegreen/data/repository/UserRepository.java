/*
 * Implements the user data source as a singleton repository that turns network and local-database
 * calls into LiveData results. Most public methods create a MutableLiveData, post a loading
 * Resource to it, and start a chain of private steps. Each step observes one network LiveData
 * forever, ignores "loading" emissions and detaches on the first final emission. It then either
 * posts an error to the caller's LiveData or starts the next step. Activation runs check key,
 * accept membership contract, accept privacy policy, fetch user info and store the user; login
 * runs check user info and then either the same fetch-and-store tail or activation key creation.
 * Shared state is the time zone LiveData, the last access token response and the token timeout
 * timer.
 */
package com.welderia.drivegreen.data.repository;

import android.annotation.SuppressLint;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welderia.drivegreen.core.executor.ThreadExecutor;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.local.user.UserLocalAPI;
import com.welderia.drivegreen.data.model.AttachPolicyDomain;
import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.model.UserProfileDomain;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.profile.ProfileNetApi;
import com.welderia.drivegreen.data.net.api.user.ProfileNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.UserNetApi;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiCustomer;
import com.welderia.drivegreen.data.net.api.user.UserNetRestApiSmarthome;
import com.welderia.drivegreen.data.net.model.request.evc.DevicesConfigRequest;
import com.welderia.drivegreen.data.net.model.request.user.RegisterNewUserRequest;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.profile.GetTimeZoneResponse;
import com.welderia.drivegreen.data.net.model.response.profile.status.AcceptMembershipContractStatus;
import com.welderia.drivegreen.data.net.model.response.profile.status.AcceptPrivacyPolicyStatus;
import com.welderia.drivegreen.data.net.model.response.user.GetAccessTokenResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AgreementAcceptStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.AttachPolicyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.ChangePasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.DevicesConfigStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAccessTokenStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetAllStatsOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetCustomerDevicesJsonStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetCustomerDevicesRestApiJsonStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.LoginWithGoogleStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RegisterNewUserStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.RemoveRelationOfDeviceStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.UpdateUserInfoStatus;
import com.welderia.drivegreen.view.adapter.timezone_settings.TimeZoneItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Because every chained step calls observeForever, which LiveData allows only on the main thread,
 * the public methods that start chains must be called from the main thread. Results are posted
 * with postValue, so they arrive on the main thread later. A loading value and a final value
 * posted in quick succession can be merged into the final value alone.
 */
@Singleton
public class UserRepository implements UserDataSource {

    /**
     * Local user store. createUserInDB clears it before each insert, and deleteUserRecords clears
     * it completely.
     */
    private final UserLocalAPI mUserLocalAPI;
    /**
     * Older user endpoints, used for registration, login checks, activation keys, passwords, user
     * info and Google login.
     */
    private final UserNetApi mUserNetAPI;
    /**
     * REST endpoints used here only for the device list and device statistics.
     */
    private final UserNetRestApiSmarthome mUserNetRestAPISmarthome;
    /**
     * REST endpoints for the access token, time zones, device config, attach policy, device
     * removal and profile updates.
     */
    private final UserNetRestApiCustomer mUserNetRestAPICustomer;
    /**
     * Used only in the activation chain, to accept the membership contract and the privacy policy
     * by e-mail.
     */
    private ProfileNetApi mProfileNetApi;
    /**
     * REST profile endpoints for contract and privacy texts, their acceptance by version and
     * token, and the country list.
     */
    private ProfileNetRestApiCustomer mProfileNetRestApi;
    private final ThreadExecutor mThreadExecutor;
    /**
     * Holds the time zone of the most recently stored user. It is set in setUser and after a
     * successful user info fetch, before the database write finishes, so observers may see the new
     * zone even when the write later fails.
     */
    private MutableLiveData<String> mTimezoneLiveData = new MutableLiveData<>();
    /**
     * Last access token response whose status was 200. It stays null until getToken succeeds once
     * and is replaced on each later success.
     */
    private GetAccessTokenResponse getAccessTokenResponseDomain;
    Observer<Resource<GetAccessTokenStatus>> mObserver = null;
    final MutableLiveData<Integer> resourceTokenLiveData = new MutableLiveData<>();
    /**
     * Timer for the current getToken attempt. Only the most recently started timer is held here,
     * so cancelTimeOutTimer stops that one and sets the field back to null.
     */
    CountDownTimer mTimeOutTimer = null;

    /**
     * Exposes the shared time zone LiveData itself rather than a copy, so callers observe every
     * later update.
     */
    @Override
    public MutableLiveData<String> getmTimezoneLiveData() {
        return mTimezoneLiveData;
    }

    @Inject
    UserRepository(UserLocalAPI userLocalAPI,
                   UserNetApi userNetAPI,
                   UserNetRestApiSmarthome userNetRestAPISmarthome,
                   UserNetRestApiCustomer userNetRestApiCustomer,
                   ProfileNetApi profileNetApi,
                   ProfileNetRestApiCustomer profileNetRestApiCustomer, ThreadExecutor threadExecutor) {
        mUserLocalAPI = userLocalAPI;
        mUserNetAPI = userNetAPI;
        mUserNetRestAPISmarthome = userNetRestAPISmarthome;
        mUserNetRestAPICustomer = userNetRestApiCustomer;
        mProfileNetApi = profileNetApi;
        mProfileNetRestApi = profileNetRestApiCustomer;
        mThreadExecutor = threadExecutor;
    }

    /**
     * Only the network call is made here; nothing is written to or deleted from the local store.
     * Transformations.map applies the mapping lazily, only while the returned LiveData has an
     * active observer. A loading result maps to loading, and a success whose data status is 1 maps
     * to success(1). Every other result maps to an error that carries the Resource message and the
     * data's status message.
     */
    @Override
    public LiveData<Resource<Integer>> createNewUserAndDeleteElse(String userName, String userSurName,
                                                                  String email, String password, String country, String language,
                                                                  String timezone, String phoneNumber) {

        RegisterNewUserRequest request = new RegisterNewUserRequest(userName, userSurName, email, password, country,
                language, timezone, phoneNumber, "", "");
        LiveData<Resource<RegisterNewUserStatus>> liveData = mUserNetAPI.registerNewUserWithCountry(request);
        return Transformations.map(liveData, new Function<Resource<RegisterNewUserStatus>, Resource<Integer>>() {
            @Override
            public Resource<Integer> apply(Resource<RegisterNewUserStatus> resourceTResponseObject) {
                if ("loading".equals(resourceTResponseObject.getStatus())) {
                    return Resource.loading(null);
                }
                if ("success".equals(resourceTResponseObject.getStatus()) &&
                        1 == resourceTResponseObject.getData().getStatus()) {
                    return Resource.success(1);
                } else {
                    return Resource.error(resourceTResponseObject.getMessage(),
                            resourceTResponseObject.getData().getStatusMessage());
                }
            }
        });
    }

    /**
     * The returned LiveData later receives success(1) once the stored user is written, or an error
     * from the first step that fails.
     */
    @Override
    public LiveData<Resource<Integer>> checkActivationCodeAndAcceptAgreement(String email, String password,
                                                                             String activationCode) {
        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        checkActivationCodeAndAccept(resourceLiveData, email, password, activationCode);
        return resourceLiveData;
    }

    /**
     * Three outcomes reach the returned LiveData: success(1) when the user was fetched and stored,
     * success(-3) when the account needed a fresh activation key and one was created, or an error.
     */
    @Override
    public LiveData<Resource<Integer>> login(String email, String password) {
        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        checkUserInfo(resourceLiveData, email, password);
        return resourceLiveData;
    }

    /**
     * Same -3 handling as login, but a status of 1 posts success(1) straight away without fetching
     * or storing the user.
     */
    @Override
    public LiveData<Resource<Integer>> getCustomerDevices(String email, String password) {
        MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        getUserDevices(resourceLiveData, email, password);
        return resourceLiveData;
    }

    /**
     * On success the returned value is the status string from the device list response, not a
     * parsed list.
     */
    @Override
    public LiveData<Resource<String>> getCustomerDevicesRest(String accessToken) {
        MutableLiveData<Resource<String>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        getUserDevicesRest(resourceLiveData, accessToken);
        return resourceLiveData;
    }

    @Override
    public LiveData<Resource<String>> setAttachPolicyRest(AttachPolicyDomain domain, String token) {
        MutableLiveData<Resource<String>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        setAttachPolicy(resourceLiveData, domain, token);
        return resourceLiveData;
    }

    /**
     * The network API is handed the LiveData and posts its own results into it after the loading
     * value set here.
     */
    @Override
    public LiveData<Resource<RemoveRelationOfDeviceStatus>> deleteCharger(String clientTokenId, String deviceId) {
        MutableLiveData<Resource<RemoveRelationOfDeviceStatus>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        removeRelationOfDevice(resourceLiveData, clientTokenId, deviceId);
        return resourceLiveData;
    }

    @Override
    public LiveData<Resource<GetAllStatsOfDeviceStatus>> getAllStatsOfDevice(String deviceId, String token) {
        MutableLiveData<Resource<GetAllStatsOfDeviceStatus>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        getAllStatsOfDevice(resourceLiveData, deviceId, token);
        return resourceLiveData;
    }

    /**
     * The request is not made here. The timer's ticks issue it, and the same LiveData later
     * receives either each relayed token result or a "TimeOut" error.
     */
    @Override
    public LiveData<Resource<GetAccessTokenStatus>> getToken(String token) {
        MutableLiveData<Resource<GetAccessTokenStatus>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        startTimeOutTimer(resourceLiveData, token);
        return resourceLiveData;
    }

    /**
     * Passes the network LiveData through unchanged, loading emissions included.
     */
    @Override
    public LiveData<Resource<CreateNewPasswordStatus>> forgotPassword(String userName) {
        return mUserNetAPI.createNewPassword(userName);
    }

    /**
     * Reads the stored user once for its e-mail, detaching after the first emission whatever its
     * value. A null user gives an error at once, without any network call; its status message is
     * taken from a ChangePasswordStatus built with Integer.MAX_VALUE.
     */
    @Override
    public LiveData<Resource<Integer>> changePassword(String oldPassword, String newPassword) {
        final MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        final LiveData<User> userData = getUser();
        userData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user) {
                userData.removeObserver(this);
                if (null != user) {
                    LiveData<Resource<ChangePasswordStatus>> request = mUserNetAPI.changePassword(user.getEmail(), oldPassword,
                            newPassword);
                    request.observeForever(new Observer<Resource<ChangePasswordStatus>>() {
                        @Override
                        public void onChanged(@Nullable Resource<ChangePasswordStatus> changePasswordStatusResource) {
                            // Loading emissions are skipped while the observer stays attached, so
                            // the first final emission is the only one converted.
                            if ("loading".equals(changePasswordStatusResource.getStatus())) {
                                return;
                            }
                            request.removeObserver(this);
                            // Success needs both a "success" Resource status and a data status of
                            // 1; a "success" Resource whose data status is anything else is posted
                            // as an error.
                            if ("success".equals(changePasswordStatusResource.getStatus()) &&
                                    1 == changePasswordStatusResource.getData().getStatus()) {
                                resourceLiveData.postValue(Resource.success(1));
                            } else {
                                resourceLiveData.postValue(Resource.error(changePasswordStatusResource.getMessage(),
                                        changePasswordStatusResource.getData().getStatusMessage()));
                            }
                        }
                    });
                } else {
                    ChangePasswordStatus serviceStatus = new ChangePasswordStatus(Integer.MAX_VALUE);
                    resourceLiveData.postValue(Resource.error("changePassword:User not found in DB", serviceStatus.getStatusMessage()));
                }
            }
        });
        return resourceLiveData;
    }

    @Override
    public LiveData<Resource<CreateNewActivationKeyStatus>> createNewActivationKey(String email) {
        return mUserNetAPI.createNewActivationKey(email);
    }

    /**
     * The stored user supplies the e-mail sent with the update, so the stored user must exist.
     * When it does not, the error's message comes from an UpdateUserInfoStatus built with
     * Integer.MAX_VALUE. The edited user's e-mail is never sent.
     */
    @Override
    public LiveData<Resource<Integer>> updateUserInfo(User editedUser, String token) {
        final MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        final LiveData<User> userLiveData = getUser();
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                userLiveData.removeObserver(this);
                if (null != user) {
                    UserRepository.this.updateUserInfo(resourceLiveData, user, editedUser, token);
                } else {
                    resourceLiveData.postValue(Resource.error("", new UpdateUserInfoStatus(
                            Integer.MAX_VALUE).getStatusMessage()));
                }
            }
        });
        return resourceLiveData;
    }

    /**
     * Returns the local store's top-user LiveData, which the one-shot readers in this class
     * observe until its first emission.
     */
    @Override
    public LiveData<User> getUser() {
        User user = mUserLocalAPI.getTopUser().getValue();
        return mUserLocalAPI.getTopUser();
    }

    /**
     * Publishes the user's time zone first, then replaces the stored user. A positive row id from
     * createUserInDB gives success(1); a null id gives an error carrying Integer.MAX_VALUE as
     * data.
     */
    @Override
    public LiveData<Resource<Integer>> setUser(User user) {
        final MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        setTimeZoneValue(user.getTimeZone());
        final LiveData<Long> rawIdLiveData = createUserInDB(user);
        rawIdLiveData.observeForever(new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                rawIdLiveData.removeObserver(this);
                if (null != aLong) {
                    // The result is posted from a Runnable handed to the main looper, so it
                    // reaches the LiveData after any work already queued there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            resourceLiveData.postValue(Resource.success(1));
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            resourceLiveData.postValue(Resource.error("error", Integer.MAX_VALUE));
                        }
                    });
                }
            }
        });
        return resourceLiveData;
    }

    /**
     * Runs clearAll on the executor and posts true when it returns. The LiveData stays empty until
     * then, and nothing is posted if clearAll throws.
     */
    @Override
    public LiveData<Boolean> deleteUserRecords() {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mUserLocalAPI.clearAll();
                result.postValue(true);
            }
        });
        return result;
    }

    /**
     * The map is keyed by bare two-letter codes such as "de", which gives "EU". A full locale like
     * "de_DE", or any code not in the map, yields a null second argument. The third argument is
     * always "CH".
     */
    @Override
    public LiveData<Resource<GetMembershipContractJsonResponse>> getMembershipContract(String fullLocale) {
        String languageLocale = createRegionalToLanguageCodeMap().get(fullLocale);
        return mProfileNetRestApi.getMemberShipContract(fullLocale, languageLocale, "CH");
    }

    /**
     * Same lookup and fixed third argument as getMembershipContract, sent to the privacy policy
     * endpoint.
     */
    @Override
    public LiveData<Resource<GetMembershipContractJsonResponse>> getPrivacyPolicy(String fullLocale) {
        String languageLocale = createRegionalToLanguageCodeMap().get(fullLocale);
        return mProfileNetRestApi.getPrivacyPolicy(fullLocale, languageLocale, "CH");
    }

    /**
     * Token-based acceptance through the REST profile API. The activation chain uses the
     * e-mail-based variant on ProfileNetApi instead.
     */
    @Override
    public LiveData<Resource<AgreementAcceptStatus>> acceptMembershipContract(int version, String token) {
        return mProfileNetRestApi.acceptMemberShipContract(version, token);
    }

    @Override
    public LiveData<Resource<AgreementAcceptStatus>> acceptPrivacyContract(int version, String token) {
        return mProfileNetRestApi.acceptPrivacyContract(version, token);
    }

    @Override
    public LiveData<Resource<List<Country>>> getCountryList() {
        return mProfileNetRestApi.getCountryList();
    }

    /**
     * Uses the e-mail and password check endpoint, with the Google token in place of the e-mail
     * and an empty password.
     */
    @Override
    public LiveData<Resource<CheckUserInfoStatus>> checkUserInfoForGoogleLogin(String token) {
        return mUserNetAPI.checkUserInfo(token, "");
    }

    /**
     * A login counts as successful only when the response is "success" and its password field is
     * non-empty. The user passed in, not the response data, is then stored, and a stored row gives
     * success(0), unlike the 1 used by the other login paths.
     */
    @Override
    public LiveData<Resource<Integer>> loginWithGoogle(User user, String accessToken, String tokenId) {
        final MutableLiveData<Resource<Integer>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        final LiveData<Resource<LoginWithGoogleStatus>> loginWithGoogleLiveData = mUserNetAPI.loginWithGoogle(user.getEmail(), accessToken, tokenId);
        loginWithGoogleLiveData.observeForever(new Observer<Resource<LoginWithGoogleStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<LoginWithGoogleStatus> loginWithGoogleStatusResource) {
                // Null emissions are ignored and the observer stays attached, waiting for a
                // non-null final value.
                if (null != loginWithGoogleStatusResource) {
                    if ("loading".equals(loginWithGoogleStatusResource.getStatus())) {
                        return;
                    }
                    loginWithGoogleLiveData.removeObserver(this);
                    if ("success".equals(loginWithGoogleStatusResource.getStatus()) &&
                            !TextUtils.isEmpty(loginWithGoogleStatusResource.getData().getPassword())) {
                        // Storing clears any previous local user first; see createUserInDB.
                        LiveData<Long> rowIdLiveData = createUserInDB(user);
                        rowIdLiveData.observeForever(new Observer<Long>() {
                            @Override
                            public void onChanged(@Nullable Long aLong) {
                                rowIdLiveData.removeObserver(this);
                                if (null != aLong) {
                                    resourceLiveData.postValue(Resource.success(0));
                                } else {
                                    resourceLiveData.postValue(Resource.error("error", loginWithGoogleStatusResource.getData().getStatusMessage()));
                                }
                            }
                        });
                    } else {
                        resourceLiveData.postValue(Resource.error("", loginWithGoogleStatusResource.getData().getStatusMessage()));
                    }
                }
            }
        });
        return resourceLiveData;
    }

    /**
     * Writes into a LiveData owned by the caller instead of returning one. The REST request is
     * created before the loading value is posted.
     */
    @Override
    public void getTimeZoneList(final MutableLiveData<Resource<ArrayList<TimeZoneItem>>> mutableLiveData) {
        final LiveData<Resource<GetTimeZoneResponse>> getTimeZoneLiveData = mUserNetRestAPICustomer.getTimeZoneList();
        mutableLiveData.postValue(Resource.loading(null));
        getTimeZoneLiveData.observeForever(new Observer<Resource<GetTimeZoneResponse>>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onChanged(@Nullable Resource<GetTimeZoneResponse> timeZoneResponseResource) {
                if ("loading".equals(timeZoneResponseResource.getStatus())) {
                    return;
                }
                // Any non-loading result ends here, errors included, and is posted as success.
                // When data or its array is null the list is empty; for example, an array of two
                // zone strings gives two TimeZoneItems in the same order.
                getTimeZoneLiveData.removeObserver(this);

                ArrayList<TimeZoneItem> items = new ArrayList<>();
                if (timeZoneResponseResource.getData() != null) {
                    ArrayList<String> timeZones = timeZoneResponseResource.getData().getArray();
                    if (timeZones != null) for (int index = 0; index < timeZones.size(); index++) {
                        TimeZoneItem timeZoneItem = new TimeZoneItem(timeZones.get(index));
                        items.add(timeZoneItem);
                    }
                }
                mutableLiveData.postValue(Resource.success(items));
            }
        });
    }

    /**
     * A success with data posts the data's status string. Otherwise the error carries that status
     * when data exists, or null.
     */
    @Override
    public LiveData<Resource<String>> setDevicesConfig(DevicesConfigRequest.DeviceConfigDomain domain, String accessToken) {
        final MutableLiveData<Resource<String>> resourceLiveData = new MutableLiveData<>();
        resourceLiveData.postValue(Resource.loading(null));
        final LiveData<Resource<DevicesConfigStatus>> setDevicesConfigLiveData = mUserNetRestAPICustomer.setDevicesConfig(domain, accessToken);
        setDevicesConfigLiveData.observeForever(new Observer<Resource<DevicesConfigStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<DevicesConfigStatus> setDevicesConfigStatus) {
                if ("loading".equals(setDevicesConfigStatus.getStatus())) {
                    return;
                }
                setDevicesConfigLiveData.removeObserver(this);
                if ("success".equals(setDevicesConfigStatus.getStatus()) && setDevicesConfigStatus.getData() != null) {
                    resourceLiveData.postValue(Resource.success(setDevicesConfigStatus.getData().getStatus()));
                } else {
                    resourceLiveData.postValue(Resource.error(setDevicesConfigStatus.getMessage(),
                            setDevicesConfigStatus.getData() != null ? setDevicesConfigStatus.getData().getStatus() : null));
                }
            }
        });
        return resourceLiveData;
    }

    /**
     * Only a "success" Resource with data status 1 continues to the agreement steps; anything else
     * ends the chain with an error built from the key check.
     */
    private void checkActivationCodeAndAccept(final MutableLiveData<Resource<Integer>> resourceLiveData,
                                              final String email,
                                              final String password,
                                              String activationCode) {
        final LiveData<Resource<CheckActivationKeyStatus>> checkActivationKeyLiveData =
                mUserNetAPI.checkActivationKey(email, activationCode);
        checkActivationKeyLiveData.observeForever(new Observer<Resource<CheckActivationKeyStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckActivationKeyStatus> resource) {
                if ("loading".equals(resource.getStatus())) {
                    return;
                }
                checkActivationKeyLiveData.removeObserver(this);
                if ("success".equals(resource.getStatus()) &&
                        1 == resource.getData().getStatus()) {
                    acceptAgreement(resourceLiveData, email, password);
                } else {
                    resourceLiveData.postValue(Resource.error(resource.getMessage(),
                            resource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Accepting the agreement means accepting the membership contract, which in turn triggers
     * privacy policy acceptance.
     */
    private void acceptAgreement(final MutableLiveData<Resource<Integer>> resourceLiveData,
                                 final String email, final String password) {
        acceptMembershipContract(resourceLiveData, email, password);
    }

    private void removeRelationOfDevice(final @NonNull MutableLiveData<Resource<RemoveRelationOfDeviceStatus>> resourceLiveData, String clientTokenId, String deviceId) {
        mUserNetRestAPICustomer.removeRelationOfDevice(resourceLiveData, clientTokenId, deviceId);
    }

    /**
     * Chain step 2: status 1 moves on to the privacy policy. Any other final result posts an
     * error, and the later steps do not run.
     */
    private void acceptMembershipContract(final MutableLiveData<Resource<Integer>> resourceLiveData,
                                          final String email, final String password) {
        final LiveData<Resource<AcceptMembershipContractStatus>> acceptAgreementLiveData =
                mProfileNetApi.acceptMembershipContract(email);
        acceptAgreementLiveData.observeForever(new Observer<Resource<AcceptMembershipContractStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<AcceptMembershipContractStatus> acceptMembershipContractStatusResource) {
                if ("loading".equals(acceptMembershipContractStatusResource.getStatus())) {
                    return;
                }
                acceptAgreementLiveData.removeObserver(this);
                if ("success".equals(acceptMembershipContractStatusResource.getStatus()) &&
                        1 == acceptMembershipContractStatusResource.getData().getStatus()) {
                    acceptPrivacyPolicy(resourceLiveData, email, password);
                } else {
                    resourceLiveData.postValue(Resource.error(acceptMembershipContractStatusResource.getMessage(),
                            acceptMembershipContractStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Chain step 3: status 1 moves on to fetching and storing the user info.
     */
    private void acceptPrivacyPolicy(final MutableLiveData<Resource<Integer>> resourceLiveData,
                                     final String email, final String password) {
        final LiveData<Resource<AcceptPrivacyPolicyStatus>> acceptAgreementLiveData =
                mProfileNetApi.acceptPrivacyPolicy(email);
        acceptAgreementLiveData.observeForever(new Observer<Resource<AcceptPrivacyPolicyStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<AcceptPrivacyPolicyStatus> acceptPrivacyPolicyStatusResource) {
                if ("loading".equals(acceptPrivacyPolicyStatusResource.getStatus())) {
                    return;
                }
                acceptAgreementLiveData.removeObserver(this);
                if ("success".equals(acceptPrivacyPolicyStatusResource.getStatus()) &&
                        1 == acceptPrivacyPolicyStatusResource.getData().getStatus()) {
                    getUserInfo(resourceLiveData, email);
                } else {
                    resourceLiveData.postValue(Resource.error(acceptPrivacyPolicyStatusResource.getMessage(),
                            acceptPrivacyPolicyStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * postValue lets this be called from any thread; the new zone reaches observers on the main
     * thread.
     */
    private void setTimeZoneValue(String timeZone) {
        mTimezoneLiveData.postValue(timeZone);
    }

    /**
     * Shared tail of activation and login. It succeeds only when the result is "success" and both
     * data and its user info are non-null. The fetched user is stored, replacing any local user,
     * and a positive row id gives success(1).
     */
    private void getUserInfo(final MutableLiveData<Resource<Integer>> resourceLiveData,
                             String email) {
        final LiveData<Resource<GetUserInfoStatus>> userInfoLiveData =
                mUserNetAPI.getUserInfo(email);
        userInfoLiveData.observeForever(new Observer<Resource<GetUserInfoStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<GetUserInfoStatus> getUserInfoStatusResource) {
                if ("loading".equals(getUserInfoStatusResource.getStatus())) {
                    return;
                }
                userInfoLiveData.removeObserver(this);
                if ("success".equals(getUserInfoStatusResource.getStatus()) &&
                        null != getUserInfoStatusResource.getData() &&
                        null != getUserInfoStatusResource.getData().getUserInfo()) {
                    User user = getUserInfoStatusResource.getData().getUserInfo();
                    setTimeZoneValue(user.getTimeZone());
                    final LiveData<Long> rawIdLiveData = createUserInDB(user);
                    rawIdLiveData.observeForever(new Observer<Long>() {
                        @Override
                        public void onChanged(@Nullable Long aLong) {
                            rawIdLiveData.removeObserver(this);
                            if (null != aLong) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        resourceLiveData.postValue(Resource.success(1));
                                    }
                                });
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed database write reports the network Resource's
                                        // message and status message, since createUserInDB gives
                                        // no error text of its own.
                                        resourceLiveData.postValue(Resource.error(getUserInfoStatusResource.getMessage(),
                                                getUserInfoStatusResource.getData().getStatusMessage()));
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Covers a non-success status and a missing user; the status message is null
                    // when data itself is null.
                    resourceLiveData.postValue(Resource.error(getUserInfoStatusResource.getMessage(),
                            getUserInfoStatusResource.getData() != null ? getUserInfoStatusResource.getData().getStatusMessage() : null));
                }
            }
        });
    }

    /**
     * Posts loading to the caller's LiveData before observing, so each retry tick shows loading
     * again.
     */
    @SuppressLint("RestrictedApi")
    private void getAccessToken(final MutableLiveData<Resource<GetAccessTokenStatus>> getTokenLiveData, String clientTokenId) {
        final LiveData<Resource<GetAccessTokenStatus>> getAccessTokenLiveData = mUserNetRestAPICustomer.getAccessToken(clientTokenId);
        getTokenLiveData.postValue(Resource.loading(null));
        getAccessTokenLiveData.observeForever(new Observer<Resource<GetAccessTokenStatus>>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onChanged(@Nullable Resource<GetAccessTokenStatus> getAccessTokenStatusResource) {
                if ("loading".equals(getAccessTokenStatusResource.getStatus())) {
                    return;
                }
                getAccessTokenLiveData.removeObserver(this);

                // Token success here means a data status of 200, unlike the 1 used by the other
                // endpoints. On success the response is kept for getAccessTokenResponseDomain and
                // the timeout timer is stopped before the result is relayed.
                if (getAccessTokenStatusResource.getData() != null && 200 == getAccessTokenStatusResource.getData().getStatus()) {
                    setTokenValue(getAccessTokenStatusResource.getData().getAccessTokenResponseDomain());
                    cancelTimeOutTimer();
                }
                // Every final result, success or not, is relayed unchanged to the caller's
                // LiveData.
                getTokenLiveData.postValue(getAccessTokenStatusResource);
            }
        });
    }

    /**
     * A data status of 1 continues to getUserInfo. A data status of -3 asks for a new activation
     * key instead. Any other final result becomes an error.
     */
    private void checkUserInfo(final MutableLiveData<Resource<Integer>> resourceLiveData,
                               final String email, String password) {
        final LiveData<Resource<CheckUserInfoStatus>> checkUser2LiveData = mUserNetAPI.checkUserInfo(email, password);
        checkUser2LiveData.observeForever(new Observer<Resource<CheckUserInfoStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckUserInfoStatus> checkUserInfoStatusResource) {
                if ("loading".equals(checkUserInfoStatusResource.getStatus())) {
                    return;
                }
                checkUser2LiveData.removeObserver(this);
                if ("success".equals(checkUserInfoStatusResource.getStatus()) &&
                        1 == checkUserInfoStatusResource.getData().getStatus()) {
                    getUserInfo(resourceLiveData, email);
                } else if ("success".equals(checkUserInfoStatusResource.getStatus()) &&
                        -3 == checkUserInfoStatusResource.getData().getStatus()) {
                    createNewActivationCode(resourceLiveData, email);
                } else {
                    resourceLiveData.postValue(Resource.error(checkUserInfoStatusResource.getMessage(),
                            checkUserInfoStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Only checks the device request's status: 1 gives success(1) and -3 triggers a new activation
     * key. The device data itself is not stored or returned.
     */
    private void getUserDevices(final MutableLiveData<Resource<Integer>> resourceLiveData,
                                final String email, String password) {
        final LiveData<Resource<GetCustomerDevicesJsonStatus>> getCustomerDeviceLiveData = mUserNetAPI.getCustomerDevicesJson(email, password);
        getCustomerDeviceLiveData.observeForever(new Observer<Resource<GetCustomerDevicesJsonStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<GetCustomerDevicesJsonStatus> getCustomerDevicesJsonStatusResource) {
                if ("loading".equals(getCustomerDevicesJsonStatusResource.getStatus())) {
                    return;
                }
                getCustomerDeviceLiveData.removeObserver(this);
                if ("success".equals(getCustomerDevicesJsonStatusResource.getStatus()) &&
                        1 == getCustomerDevicesJsonStatusResource.getData().getStatus()) {
                    resourceLiveData.postValue(Resource.success(1));
                } else if ("success".equals(getCustomerDevicesJsonStatusResource.getStatus()) &&
                        -3 == getCustomerDevicesJsonStatusResource.getData().getStatus()) {
                    createNewActivationCode(resourceLiveData, email);
                } else {
                    resourceLiveData.postValue(Resource.error(getCustomerDevicesJsonStatusResource.getMessage(),
                            getCustomerDevicesJsonStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Like setDevicesConfig, a success posts the response's status string and an error carries
     * that status or null.
     */
    private void getUserDevicesRest(final MutableLiveData<Resource<String>> resourceLiveData,
                                    String accessToken) {
        final LiveData<Resource<GetCustomerDevicesRestApiJsonStatus>> getCustomerDeviceLiveData = mUserNetRestAPISmarthome.getCustomerDevicesJsonRequest(accessToken);
        getCustomerDeviceLiveData.observeForever(new Observer<Resource<GetCustomerDevicesRestApiJsonStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<GetCustomerDevicesRestApiJsonStatus> getCustomerDevicesJsonStatusResource) {
                if ("loading".equals(getCustomerDevicesJsonStatusResource.getStatus())) {
                    return;
                }
                getCustomerDeviceLiveData.removeObserver(this);
                if ("success".equals(getCustomerDevicesJsonStatusResource.getStatus()) && getCustomerDevicesJsonStatusResource.getData() != null) {
                    resourceLiveData.postValue(Resource.success(getCustomerDevicesJsonStatusResource.getData().getStatus()));

                } else {
                    resourceLiveData.postValue(Resource.error(getCustomerDevicesJsonStatusResource.getMessage(),
                            getCustomerDevicesJsonStatusResource.getData() != null ? getCustomerDevicesJsonStatusResource.getData().getStatus() : null));
                }
            }
        });
    }

    /**
     * Success needs only a "success" status and non-null data; the data's status string is passed
     * through without being checked.
     */
    private void setAttachPolicy(final MutableLiveData<Resource<String>> resourceLiveData,
                                 final AttachPolicyDomain domain,
                                 String accessToken) {
        final LiveData<Resource<AttachPolicyStatus>> attachPolicyLiveData = mUserNetRestAPICustomer.setAttachPolicyRequest(domain, accessToken);
        attachPolicyLiveData.observeForever(new Observer<Resource<AttachPolicyStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<AttachPolicyStatus> attachPolicyStatusResource) {
                if ("loading".equals(attachPolicyStatusResource.getStatus())) {
                    return;
                }
                attachPolicyLiveData.removeObserver(this);
                if ("success".equals(attachPolicyStatusResource.getStatus()) && attachPolicyStatusResource.getData() != null) {
                    resourceLiveData.postValue(Resource.success(attachPolicyStatusResource.getData().getStatus()));

                } else {
                    resourceLiveData.postValue(Resource.error(attachPolicyStatusResource.getMessage(),
                            attachPolicyStatusResource.getData() != null ? attachPolicyStatusResource.getData().getStatus() : null));
                }
            }
        });
    }

    /**
     * Relays the first non-loading result unchanged, whatever its status.
     */
    private void getAllStatsOfDevice(final MutableLiveData<Resource<GetAllStatsOfDeviceStatus>> resourceLiveData,
                                     final String deviceId,
                                     String accessToken) {
        final LiveData<Resource<GetAllStatsOfDeviceStatus>> getAllStatsOfDeviceLiveData = mUserNetRestAPISmarthome.getAllStatsOfDevice(deviceId, accessToken);
        getAllStatsOfDeviceLiveData.observeForever(new Observer<Resource<GetAllStatsOfDeviceStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<GetAllStatsOfDeviceStatus> getAllStatsOfDeviceStatusResource) {
                if ("loading".equals(getAllStatsOfDeviceStatusResource.getStatus())) {
                    return;
                }
                getAllStatsOfDeviceLiveData.removeObserver(this);

                resourceLiveData.postValue(getAllStatsOfDeviceStatusResource);

            }
        });
    }

    /**
     * Success posts -3 rather than 1, so login callers can tell that an activation code was sent.
     * The -3 matches the status that triggered this step.
     */
    private void createNewActivationCode(final MutableLiveData<Resource<Integer>> resourceLiveData,
                                         String email) {
        final LiveData<Resource<CreateNewActivationKeyStatus>> newActivationCode = mUserNetAPI.createNewActivationKey(email);
        newActivationCode.observeForever(new Observer<Resource<CreateNewActivationKeyStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<CreateNewActivationKeyStatus> createNewActivationKeyStatusResource) {
                if ("loading".equals(createNewActivationKeyStatusResource.getStatus())) {
                    return;
                }
                newActivationCode.removeObserver(this);
                if ("success".equals(createNewActivationKeyStatusResource.getStatus()) &&
                        1 == createNewActivationKeyStatusResource.getData().getStatus()) {
                    resourceLiveData.postValue(Resource.success(-3));
                } else {
                    resourceLiveData.postValue(Resource.error(createNewActivationKeyStatusResource.getMessage(),
                            createNewActivationKeyStatusResource.getData().getStatusMessage()));
                }
            }
        });
    }

    /**
     * Runs on the executor: clears every local user, then inserts this one. A row id of 1 or more
     * is posted as the result. A lower id posts null, which callers treat as a failed write. If
     * clearAll or createUser throws, nothing is posted and the one-shot observers wait
     * indefinitely.
     */
    private LiveData<Long> createUserInDB(final @NonNull User user) {
        final MutableLiveData<Long> result = new MutableLiveData<>();
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mUserLocalAPI.clearAll();
                long row = mUserLocalAPI.createUser(user);
                if (row >= 1) {
                    result.postValue(row);
                } else {
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    private void updateUserInfo(final MutableLiveData<Resource<Integer>> resourceLiveData,
                                User user, User editedUser, String AccessToken) {
        // The profile combines the edited fields with the stored user's e-mail. The time zone is
        // converted with String.valueOf, and the last field is a fixed literal.
        UserProfileDomain Domain = new UserProfileDomain(
                editedUser.getName(),
                editedUser.getSurName(),
                user.getEmail(),
                editedUser.getCountry(),
                editedUser.getLanguageTitle(),
                String.valueOf(editedUser.getTimeZone()),
                "Welderia"
        );
        final LiveData<Resource<UpdateUserInfoStatus>> userInfoLiveData = mUserNetRestAPICustomer.updateUserInfo(Domain, AccessToken);
        userInfoLiveData.observeForever(new Observer<Resource<UpdateUserInfoStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<UpdateUserInfoStatus> updateUserInfoStatusResource) {
                if (updateUserInfoStatusResource != null) {
                    if ("loading".equals(updateUserInfoStatusResource.getStatus())) {
                        return;
                    }
                    userInfoLiveData.removeObserver(this);
                    // Only the Resource status is checked; the response's data status is not, so
                    // any "success" result posts success(1).
                    if ("success".equals(updateUserInfoStatusResource.getStatus())) {

                        resourceLiveData.postValue(Resource.success(1));

                    } else {
                        resourceLiveData.postValue(Resource.error(updateUserInfoStatusResource.getMessage(),
                                updateUserInfoStatusResource.getData().getStatusMessage()));
                    }
                }
            }
        });
    }

    /**
     * Builds a new map on each call. Nine language codes map to "EU" and "tr" maps to "TR".
     */
    private static Map<String, String> createRegionalToLanguageCodeMap() {
        Map<String, String> regionToLanguageCodeMap = new HashMap<>();
        regionToLanguageCodeMap.put("en", "EU");
        regionToLanguageCodeMap.put("da", "EU");
        regionToLanguageCodeMap.put("de", "EU");
        regionToLanguageCodeMap.put("es", "EU");
        regionToLanguageCodeMap.put("fi", "EU");
        regionToLanguageCodeMap.put("fr", "EU");
        regionToLanguageCodeMap.put("it", "EU");
        regionToLanguageCodeMap.put("no", "EU");
        regionToLanguageCodeMap.put("sv", "EU");
        regionToLanguageCodeMap.put("tr", "TR");
        return regionToLanguageCodeMap;
    }

    private void setTokenValue(GetAccessTokenResponse response) {
        this.getAccessTokenResponseDomain = response;
    }

    /**
     * Returns null until a token request has succeeded with status 200.
     */
    public GetAccessTokenResponse getAccessTokenResponseDomain() {
        return getAccessTokenResponseDomain;
    }

    /**
     * With a 15 second total and a 5 second interval, the timer ticks about every 5 seconds and
     * then calls onFinish. CountDownTimer uses a Handler, so this must run on a thread with a
     * Looper, normally the main thread.
     */
    private void startTimeOutTimer(final MutableLiveData<Resource<GetAccessTokenStatus>> getTokenLiveData, String clientTokenId) {

        mTimeOutTimer = new CountDownTimer(15000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick sends a new token request into the same LiveData and adds an observer
                // that stops the timer once a 200 status is seen.
                getAccessToken(getTokenLiveData, clientTokenId);
                getTokenLiveData.observeForever(new Observer<Resource<GetAccessTokenStatus>>() {
                    @Override
                    public void onChanged(@Nullable Resource<GetAccessTokenStatus> getAccessTokenStatusResource) {

                        if (getAccessTokenStatusResource.getData() != null && getAccessTokenStatusResource.getData().getStatus() == 200) {
                            cancelTimeOutTimer();
                            getTokenLiveData.removeObserver(this);
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // Reached only if no 200 status arrived in time. The caller gets a "TimeOut" error
                // whose status object is built with -95.
                getTokenLiveData.postValue(Resource.error("TimeOut", new GetAccessTokenStatus(-95)));
                cancelTimeOutTimer();

            }


        }.start();
    }

    /**
     * Safe to call more than once: the null check makes later calls no-ops until a new timer is
     * started.
     */
    private void cancelTimeOutTimer() {
        if (mTimeOutTimer != null) {
            mTimeOutTimer.cancel();
            mTimeOutTimer = null;
        }
    }
}
