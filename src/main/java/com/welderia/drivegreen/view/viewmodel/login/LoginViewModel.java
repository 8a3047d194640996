/*
 * Drives the login screen's view state through LiveData: email and password sign-in, Google
 * sign-in, activation codes, password reset, and fetching agreement texts. Each public request
 * method stores the LiveData returned by a data source and attaches an observer with
 * observeForever. On a non-loading result that observer detaches itself, then updates the loading
 * flag, posts a toast message id or sets a result flag. A successful login leads to
 * connectToServiceByUser, which counts chargers and posts a NavigateAction code. The Google path
 * has a fixed order: processSignResult, then checkUserInfoForGoogleLogin, then either an immediate
 * login or the membership contract, after which the public loginWithGoogle() completes the sign-in
 * with the stored user and token.
 */
package com.welderia.drivegreen.view.viewmodel.login;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welderia.drivegreen.R;
import com.welderia.drivegreen.core.BaseFragment;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.EvcDevice;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.api.auth.manager.AuthManager;
import com.welderia.drivegreen.data.net.api.auth.manager.GoogleAuthManager;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckUserInfoStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CreateNewPasswordStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetMembershipContractStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetPrivacyPolicyStatus;
import com.welderia.drivegreen.data.net.utility.LogoutAction;
import com.welderia.drivegreen.service.FirebaseInstanceIdService;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LiveDataUtil;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.PasswordUtility;
import com.welderia.drivegreen.view.observer.AutoLoginObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.CRC32;

import javax.inject.Inject;

import org.apache.commons.validator.routines.EmailValidator;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends AndroidViewModel {

    /**
     * Minimum length checked by isPasswordFieldValid for the login password field. For example,
     * "1234567" fails and "12345678" passes.
     */
    public static final int MIN_PASSWORD_LENGTH = 8;
    private static final int DEVICE_CHECK_TRY_COUNT = 5;
    private static final int DELAY_TO_CHECK_DEVICES_MILLIS = 3 * 1000;

    /**
     * Passed to the Google sign-in request and matched in processSignResult, so only results
     * carrying this code reach the auth manager.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1001;

    /**
     * Static, so every instance shares one loading flag. The observers post true on "loading" and
     * false once a request ends.
     */
    private static MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    /**
     * Static reference that each constructor repoints at that instance's mNavigateToActionData.
     * The e-mail login observer navigates through it, so it targets the most recently created
     * instance.
     */
    private static MutableLiveData<Integer> mNavigateToActionDataStatic = new MutableLiveData<>();

    /**
     * Assigned by field injection, not by the constructor, so this and the other injected sources
     * can only be used after injection has run.
     */
    @Inject
    UserDataSource mUserDataSource;

    @Inject
    EvcDataSource mEvcDataSource;

    @Inject
    NotificationDataSource mNotificationDataSource;

    /**
     * Stores the last e-mail under "pref_email_text", written by login and read by
     * setEmailTextIfExists.
     */
    @Inject
    SharedPreferences mSharedPreferences;

    private int mCheckNumber = 0;

    /**
     * Holds the current sign-in request. login and signInWithGoogle detach mCheckUserObserver from
     * the old value before replacing it, so a stale request cannot trigger navigation.
     */
    private LiveData<Resource<Integer>> mLoggedUserLiveData;
    private LiveData<Resource<Integer>> mDBUserLiveData;
    private LiveData<Resource<Integer>> mCustomerDevicesLiveData;
    private LiveData<Resource<Integer>> mCreateActivationCodeLiveData;
    private LiveData<Resource<Integer>> mCheckActivationCodeLiveData;
    private LiveData<Resource<CreateNewPasswordStatus>> mCreateNewPasswordLiveData;
    /**
     * Set either by getPrivacyPolicy (observed) or by getMembershipContract (not observed).
     * getPrivacyPolicy reuses it when it already holds a successful result.
     */
    private LiveData<Resource<GetMembershipContractJsonResponse>> mPrivacyPolicyLiveData;
    private MutableLiveData<Boolean> mSuccessfullyNewPasswordLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mSuccessfullySentPassLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mToastMessageLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mNavigateToActionData = new MutableLiveData<>();

    private MutableLiveData<Boolean> mIsShowActivationCodeDialogLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsSendActivationCodeLiveData = new MutableLiveData<>();

    private MutableLiveData<Boolean> mIsUserSavedToDBLiveData = new MutableLiveData<>();

    private MutableLiveData<String> mEmailTextLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mPasswordTextLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isEmailValidLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPasswordValidLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isFieldsCorrectLiveData = new MutableLiveData<>();

    private MutableLiveData<String> mEmailTextForDialogLiveData = new MutableLiveData<>();

    private MutableLiveData<String> mLastEnteredEmailLiveData = new MutableLiveData<>();

    private MutableLiveData<String> mMembershipContractTextLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mPrivacyPolicyTextLiveData = new MutableLiveData<>();

    /**
     * Fields of the password-reset form, kept apart from the login password in
     * mPasswordTextLiveData.
     */
    private MutableLiveData<String> mPasswordText = new MutableLiveData<>();
    private MutableLiveData<String> mPasswordAgainText = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPasswordValid = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPasswordAgainValid = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPasswordCanBeReset = new MutableLiveData<>();

    /**
     * Filled by the Google sign-in success callback and read by the public loginWithGoogle(), so
     * that method only works after processSignResult has succeeded.
     */
    private User mLoggedWithGoogleUser;
    private String mGoogleIdToken;

    private MutableLiveData<User> mGetUserLiveData;
    private AuthManager<User> mGoogleAuthManager;

    /**
     * Observes both login text fields and recomputes isFieldsCorrectLiveData on every change, so
     * the combined flag follows each keystroke.
     */
    private final Observer<String> mDefaultTextFieldObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            isFieldsCorrectLiveData.postValue(validateFields());
        }
    };

    /**
     * Handles the e-mail and Google sign-in results. Data 1 counts as success. Data -3 opens the
     * activation-code dialog. Any other non-null data is passed on as the toast message id.
     */
    private final Observer<Resource<Integer>> mCheckUserObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> field) {
            if (field != null) {
                // Loading updates only the spinner and keeps the observer attached; any other
                // status ends the request.
                if ("loading".equals(field.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {

                    // Detaches first, so later emissions from the same request are ignored.
                    mLoggedUserLiveData.removeObserver(mCheckUserObserver);

                    boolean isSuccess = "success".equals(field.getStatus()) && field.getData() != null;

                    if (isSuccess && field.getData() == 1) {
                        FabricAnswersUtils.logLoginEvent("E-mail", true);
                        // Navigates through the static LiveData rather than this instance's field.
                        connectToServiceByUser(mNavigateToActionDataStatic);
                    } else {
                        mNavigateToActionData.postValue(NavigateAction.TO_STAY_HERE);
                        mIsShowLoadingDialogLiveData.postValue(false);
                        FabricAnswersUtils.logLoginEvent("E-mail", false);
                        if (field.getData() != null && field.getData() == -3) {
                            // show create activation code

                            mNavigateToActionData.postValue(NavigateAction.TO_STAY_HERE);
                            mIsShowLoadingDialogLiveData.postValue(false);
                            // setValue delivers synchronously and must run on the main thread,
                            // unlike the postValue calls around it.
                            mIsShowActivationCodeDialogLiveData.setValue(true);
                        } else {
                            if (field.getData() != null) {
                                postToastAndClear(field.getData());
                            }
                            FabricAnswersUtils.logLoginEvent("E-mail", false);
                        }
                    }
                }
            }

        }

    };

    private final Observer<Resource<Integer>> mGetCustomerDevicesObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> field) {
            if (field != null) {
                String s = field.getMessage();
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String deviceName = jsonObject.getString("DeviceName");
                        String deviceId = jsonObject.getString("Uuid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Result of requesting a new activation code. Data 1 sets the "code sent" flag; any other
     * non-null data becomes a toast.
     */
    private final Observer<Resource<Integer>> mCreateActivationCodeObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> field) {
            if (field != null) {
                if ("loading".equals(field.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {

                    mCreateActivationCodeLiveData.removeObserver(mCreateActivationCodeObserver);
                    mIsShowLoadingDialogLiveData.postValue(false);

                    boolean isSuccess = "success".equals(field.getStatus()) && field.getData() != null;

                    if (isSuccess && field.getData() == 1) {
                        mIsSendActivationCodeLiveData.postValue(true);
                    } else {

                        if (field.getData() != null) {
                            postToastAndClear(field.getData());
                        }
                    }
                }
            }
        }
    };

    /**
     * Result of submitting an activation code. Data 1 marks the user as saved; any other non-null
     * data becomes a toast.
     */
    private final Observer<Resource<Integer>> mCheckActivationCodeObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> field) {
            if (field != null) {
                if ("loading".equals(field.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mCheckActivationCodeLiveData.removeObserver(mCheckActivationCodeObserver);
                    mIsShowLoadingDialogLiveData.postValue(false);
                    boolean isSuccess = "success".equals(field.getStatus()) && field.getData() != null;

                    if (isSuccess && field.getData() == 1) {
                        mIsUserSavedToDBLiveData.postValue(true);
                    } else if (field.getData() != null) {
                        postToastAndClear(field.getData());
                    }
                }
            }
        }
    };

    /**
     * Result of the forgot-password request. Any non-loading status other than "success" posts
     * false, and the status message from the data, if present, is shown as a toast either way.
     */
    private final Observer<Resource<CreateNewPasswordStatus>> mCreateNewUserPasswordObserver = new Observer<Resource<CreateNewPasswordStatus>>() {
        @Override
        public void onChanged(@Nullable Resource<CreateNewPasswordStatus> field) {
            if (field != null) {
                if ("loading".equals(field.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);

                    mCreateNewPasswordLiveData.removeObserver(mCreateNewUserPasswordObserver);

                    if (field.getStatus().equals("success")) {
                        mSuccessfullySentPassLiveData.postValue(true);
                    } else {
                        mSuccessfullySentPassLiveData.postValue(false);
                    }

                    if (field.getData() != null) {
                        postToastAndClear(field.getData().getStatusMessage());
                    }
                }
            }
        }
    };

    /**
     * Same handling as the forgot-password observer, but it reports through
     * mSuccessfullyNewPasswordLiveData for the reset-password screen.
     */
    private final Observer<Resource<CreateNewPasswordStatus>> mResetNewPasswordObserver = new Observer<Resource<CreateNewPasswordStatus>>() {
        @Override
        public void onChanged(@Nullable Resource<CreateNewPasswordStatus> field) {
            if (field != null) {
                if ("loading".equals(field.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);

                    mCreateNewPasswordLiveData.removeObserver(mResetNewPasswordObserver);

                    if (field.getStatus().equals("success")) {
                        mSuccessfullyNewPasswordLiveData.postValue(true);
                    } else {
                        mSuccessfullyNewPasswordLiveData.postValue(false);
                    }

                    if (field.getData() != null) {
                        postToastAndClear(field.getData().getStatusMessage());
                    }
                }
            }
        }
    };

    /**
     * Delivers the fetched privacy policy text. On "error", the result string is parsed as a
     * status code, or SOMETHING_WENT_WRONG is used when there is no data, and turned into a
     * message.
     */
    private final Observer<Resource<GetMembershipContractJsonResponse>> mPrivacyPolicyObserver = new Observer<Resource<GetMembershipContractJsonResponse>>() {
        @Override
        public void onChanged(@Nullable Resource<GetMembershipContractJsonResponse> field) {
            if (field != null) {
                if ("loading".equals(field.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);

                    mPrivacyPolicyLiveData.removeObserver(mPrivacyPolicyObserver);

                    if ("success".equals(field.getStatus())) {
                        mPrivacyPolicyTextLiveData.setValue(field.getData().getResult());
                        // Setting null right after the text means active observers see the text
                        // once, while an observer that subscribes later gets null and does not
                        // redisplay it.
                        mPrivacyPolicyTextLiveData.setValue(null);
                    } else if ("error".equals(field.getStatus())) {
                        // Only "error" gives a toast; any other non-loading status besides
                        // "success" is dropped silently.
                        postToastAndClear(new GetPrivacyPolicyStatus(field.getData() == null ? GetPrivacyPolicyStatus.Status.SOMETHING_WENT_WRONG
                                : Integer.valueOf(field.getData().getResult())).getStatusMessage());
                    }
                }
            }
        }
    };

    public LoginViewModel(Application application) {
        super(application);
        // Repoints the shared static navigation LiveData at this instance's field.
        mNavigateToActionDataStatic = mNavigateToActionData;
        mGoogleAuthManager = new GoogleAuthManager();
        // Starting both fields at "" lets validateFields run on non-null values. observeForever on
        // a LiveData that already holds a value dispatches at once, so isFieldsCorrectLiveData
        // receives an initial false.
        mEmailTextLiveData.setValue("");
        mPasswordTextLiveData.setValue("");
        mEmailTextLiveData.observeForever(mDefaultTextFieldObserver);
        mPasswordTextLiveData.observeForever(mDefaultTextFieldObserver);
    }

    /**
     * Returns the data source's LiveData directly; the caller observes it and owns its lifecycle.
     */
    public MutableLiveData<Resource<Integer>> getCheckRefreshTokenIsAvailable() {
        return mEvcDataSource.refreshTokenIsAvailable();
    }

    /**
     * Hands the owner to the EVC data source, which needs it before lifecycle-bound calls.
     */
    public void setmOwner(LifecycleOwner lifecycleOwner) {
        initObserver(lifecycleOwner);
    }

    private void initObserver(LifecycleOwner lifecycleOwner) {
        mEvcDataSource.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Source-only retention: the annotation marks int values as navigation codes, and these
     * constants are what mNavigateToActionData carries to the view.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigateAction {
        int TO_AGREEMENT_MEMBERSHIP = 10007;
        int TO_AGREEMENT_PRIVACY = 10006;
        int TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP = 10005;
        int TO_NAVIGATION_SCREEN = 20001;
        int TO_ADD_NEW_DEVICE_SCREEN = 20002;
        int TO_STAY_HERE = 20000;
    }

    /**
     * Attaches an AutoLoginObserver to the activity lifecycle and gives it this view model, so it
     * follows the activity's lifecycle events.
     */
    public void initAuthActivityObserver(FragmentActivity activity) {
        AutoLoginObserver autoLoginObserver = new AutoLoginObserver(activity, this);
        activity.getLifecycle().addObserver(autoLoginObserver);
    }

    /**
     * Must run before signInByGoogle so the Google auth manager is initialised for this activity.
     */
    public void initAuthClients(FragmentActivity fragmentActivity) {
        mGoogleAuthManager.init(fragmentActivity);
    }

    public void signInByGoogle(FragmentActivity fragmentActivity) {
        mGoogleAuthManager.singIn(fragmentActivity, REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    /**
     * Handles the result of the Google sign-in activity.
     */
    public void processSignResult(int requestCode, int resultCode, Intent data) {
        // A null intent ends handling before any callback is built, so neither success nor failure
        // is reported.
        if (data == null) {
            L.e("Failed to process!");
            return;
        }

        AuthManager.OnResult<User> callback = new AuthManager.OnResult<User>() {

            @Override
            public void onSuccess(User user, String token) {
                mLoggedWithGoogleUser = user;
                mGoogleIdToken = token;
                checkUserInfoForGoogleLogin(user, token);
            }

            @Override
            public void onError(Throwable e) {
                // A cancelled result still counts as a failed login in analytics but shows no
                // toast.
                if (resultCode != Activity.RESULT_CANCELED) {
                    postToastAndClear(R.string.text_status_error_while_log_in_with_google);
                }

                FabricAnswersUtils.logLoginEvent("Gmail", false);
            }
        };

        // Any other request code is ignored, so results from unrelated activities do not touch
        // Google sign-in state.
        switch (requestCode) {
            case REQUEST_CODE_GOOGLE_SIGN_IN:
                mGoogleAuthManager.processResult(requestCode, resultCode, data, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Releases the auth client.
     */
    public void releaseClients(FragmentActivity activity) {
        // Counterpart of initAuthClients for the same activity.
        mGoogleAuthManager.release(activity);
    }


    /**
     * Updates both the text and its own validity flag. The text change also triggers
     * mDefaultTextFieldObserver, which refreshes the combined flag.
     */
    public void setEmail(String email) {
        mEmailTextLiveData.setValue(email);
        isEmailValidLiveData.setValue(isEmailFieldValid(email));
    }

    public void setPassword(String password) {
        mPasswordTextLiveData.setValue(password);
        isPasswordValidLiveData.setValue(isPasswordFieldValid(password));
    }

    public LiveData<Boolean> getIsEmailValidLiveData() {
        return isEmailValidLiveData;
    }

    public LiveData<Boolean> getIsPasswordValidLiveData() {
        return isPasswordValidLiveData;
    }

    public LiveData<Boolean> getIsFieldsCorrectLiveData() {
        return isFieldsCorrectLiveData;
    }

    public LiveData<Boolean> getIsUserSavedToDBLiveData() {
        return mIsUserSavedToDBLiveData;
    }

    public LiveData<Boolean> getIsShowLoadingDialogLiveData() {
        return mIsShowLoadingDialogLiveData;
    }

    /**
     * Posts null before returning the LiveData. postValue is applied later on the main thread, so
     * the reset lands after this call and replaces any result an earlier request left behind.
     */
    public LiveData<Boolean> getNewPasswordLiveData() {
        mSuccessfullyNewPasswordLiveData.postValue(null);
        return mSuccessfullyNewPasswordLiveData;
    }

    public LiveData<Boolean> getIsSentPassLiveData() {
        mSuccessfullySentPassLiveData.postValue(null);
        return mSuccessfullySentPassLiveData;
    }
    public LiveData<Integer> getRequestStatusMessageLiveData() {
        return mToastMessageLiveData;
    }

    public LiveData<Integer> getNavigateToActionData() {
        return mNavigateToActionData;
    }

    /**
     * Same reset-then-return pattern as getNewPasswordLiveData, so an earlier "show dialog" value
     * is cleared once the posted null is applied.
     */
    public LiveData<Boolean> getIsShowActivationCodeDialogLiveData() {
        mIsShowActivationCodeDialogLiveData.postValue(null);
        return mIsShowActivationCodeDialogLiveData;
    }

    public LiveData<Boolean> getIsSendActivationCodeLiveData() {
        mIsSendActivationCodeLiveData.postValue(null);
        return mIsSendActivationCodeLiveData;
    }

    public LiveData<String> getEmailTextForDialogLiveData() {
        return mEmailTextForDialogLiveData;
    }

    public LiveData<String> getLastEnteredEmailLiveData() {
        return mLastEnteredEmailLiveData;
    }

    public LiveData<String> getMembershipContractTextLiveData() {
        return mMembershipContractTextLiveData;
    }

    public LiveData<String> getPrivacyPolicyTextLiveData() {
        return mPrivacyPolicyTextLiveData;
    }

    /**
     * Starts an e-mail/password login with the current field values and routes the result to
     * mCheckUserObserver.
     */
    public void login() {
        mIsShowLoadingDialogLiveData.postValue(true);
        // Gives the EVC source the user source before connecting.
        mEvcDataSource.setUserDataSource(mUserDataSource);
        if (mLoggedUserLiveData != null) {
            mLoggedUserLiveData.removeObserver(mCheckUserObserver);
        }
        mLoggedUserLiveData = mEvcDataSource.connectToServiceMqtt(
                mEmailTextLiveData.getValue(),
                mPasswordTextLiveData.getValue()
        );
        mLoggedUserLiveData.observeForever(mCheckUserObserver);

        // Saves the e-mail as soon as the request starts, whatever the outcome, so
        // setEmailTextIfExists can prefill it later.
        mSharedPreferences.edit().putString("pref_email_text", mEmailTextLiveData.getValue()).apply();
    }

    /**
     * Signs out of the EVC service first, then runs the agreement-decline logout across the user,
     * EVC and notification sources.
     */
    public void logout() {
        mEvcDataSource.signOut();

        LogoutAction logoutAction = new LogoutAction();
        logoutAction.logoutBecauseDeclinedOfAgreement(mUserDataSource, mEvcDataSource, mNotificationDataSource);
    }

    /**
     * Alternative Google path through the EVC data source; its result goes to the same observer as
     * e-mail login.
     */
    public void signInWithGoogle(BaseFragment fragment, int requestCode) {
        mEvcDataSource.setUserDataSource(mUserDataSource);
        if (mLoggedUserLiveData != null) {
            mLoggedUserLiveData.removeObserver(mCheckUserObserver);
        }
        mLoggedUserLiveData = mEvcDataSource.signInGoogle(fragment, requestCode);
        mLoggedUserLiveData.observeForever(mCheckUserObserver);
    }

    /**
     * Each call replaces the stored LiveData and attaches the shared observer, which detaches
     * itself once a final status arrives.
     */
    public void createActivationCodeAndProceedLogin(String email) {
        mCreateActivationCodeLiveData = mEvcDataSource.createNewActivationKey(email);
        mCreateActivationCodeLiveData.observeForever(mCreateActivationCodeObserver);
    }

    /**
     * Sends the code together with the e-mail; success is reported through
     * getIsUserSavedToDBLiveData.
     */
    public void checkActivationCode(String code, String email) {
        mCheckActivationCodeLiveData = mEvcDataSource.checkActivationCodeAndAcceptAgreement(code, email);
        mCheckActivationCodeLiveData.observeForever(mCheckActivationCodeObserver);
    }

    /**
     * Copies the current login e-mail into the dialog LiveData so the forgot-password dialog can
     * prefill it.
     */
    public void forgotPassword() {
        mEmailTextForDialogLiveData.setValue(mEmailTextLiveData.getValue());
    }

    /**
     * Invalid input never reaches the data source; it only produces the invalid-e-mail toast.
     */
    public void checkEmailAndSendNewPasswordRequest(String email) {
        if(isEmailFieldValid(email)) {
            createNewPasswordCall(email);
        } else {
            postToastAndClear(R.string.text_error_invalid_email);
        }
    }

    public void setEmailTextIfExists() {
        String emailText = mSharedPreferences.getString("pref_email_text", "");
        // An empty or missing preference posts nothing, so the field keeps its current content.
        if(!TextUtils.isEmpty(emailText)) {
            mLastEnteredEmailLiveData.postValue(emailText);
        }
    }

    public void getPrivacyPolicy() {
        String currentLanguage = LocaleHelper.getLanguage(getApplication());

        // The policy is fetched again unless the last result is a success that already holds
        // non-empty text.
        // getMembershipContract assigns this field without observing it, so a policy requested
        // there can be reused here once it holds a value.
        if(mPrivacyPolicyLiveData != null && mPrivacyPolicyLiveData.getValue() != null &&
                "success".equals(mPrivacyPolicyLiveData.getValue().getStatus()) &&
                mPrivacyPolicyLiveData.getValue().getData() != null &&
                !TextUtils.isEmpty(mPrivacyPolicyLiveData.getValue().getData().getResult())) {
            // Same text-then-null emission as the policy observer, so the cached text is shown
            // once.
            mPrivacyPolicyTextLiveData.setValue(mPrivacyPolicyLiveData.getValue().getData().getResult());
            mPrivacyPolicyTextLiveData.setValue(null);
            return;
        }

        // Starts a fresh request that mPrivacyPolicyObserver reports on.
        mPrivacyPolicyLiveData = mUserDataSource.getPrivacyPolicy(currentLanguage);
        mPrivacyPolicyLiveData.observeForever(mPrivacyPolicyObserver);
    }

    /**
     * After performing {@link LoginViewModel#checkUserInfoForGoogleLogin checkUserInfoForGoogleLogin} and
     * {@link LoginViewModel#getMembershipContract getMembershipContract} all information is gathered
     * and stored in {@link LoginViewModel#mLoggedWithGoogleUser} and {@link LoginViewModel#mGoogleIdToken}
     * */
    public void loginWithGoogle() {
        // Raised before the checks so the branch below can lower it again on failure.
        mIsShowLoadingDialogLiveData.postValue(true);
        // The password is non-empty only when a Google user, a non-empty token and a successful
        // hash are all present. Any missing piece takes the error branch, which clears the loading
        // flag.
        String password = mLoggedWithGoogleUser != null && !TextUtils.isEmpty(mGoogleIdToken) ? generateSha256(mLoggedWithGoogleUser.getEmail()) : null;
        if(!TextUtils.isEmpty(password)) {
            // Calls the private overload with the stored user and token and the current app
            // language.
            loginWithGoogle(mLoggedWithGoogleUser, mGoogleIdToken, LocaleHelper.getLanguage(getApplication()));
        } else {
            mIsShowLoadingDialogLiveData.postValue(false);
            postToastAndClear(R.string.text_status_error_while_log_in_with_google);
            FabricAnswersUtils.logLoginEvent("Gmail", false);
        }
    }

    @Override
    protected void onCleared() {
        // Detaches the forever observers added in the constructor; without this they would keep
        // the view model reachable through its own LiveData.
        mEmailTextLiveData.removeObserver(mDefaultTextFieldObserver);
        mPasswordTextLiveData.removeObserver(mDefaultTextFieldObserver);
    }

    public LiveData<String> getEmailTextLiveData() {
        return mEmailTextLiveData;
    }

    /**
     * Password changes can break or restore the match with the repeat field, so reset eligibility
     * is recomputed here as well.
     */
    public void setPasswordText(String passwordText) {
        mPasswordText.setValue(passwordText);
        isPasswordValid.postValue(isPasswordLengthProper());
        isPasswordCanBeReset.postValue(validatePasswordReset());
    }

    /**
     * Rechecks the match with the first password and then overall reset eligibility.
     */
    public void setPasswordAgainText(String passwordText) {
        mPasswordAgainText.setValue(passwordText);
        isPasswordAgainValid.postValue(validatePasswords());
        isPasswordCanBeReset.postValue(validatePasswordReset());
    }

    public MutableLiveData<Boolean> getIsPasswordValid() {
        return isPasswordValid;
    }

    public MutableLiveData<Boolean> getIsPasswordAgainValid() {
        return isPasswordAgainValid;
    }

    public MutableLiveData<Boolean> getIsPasswordCanBeReset() {
        return isPasswordCanBeReset;
    }

    /**
     * Both fields must be non-empty, equal and accepted by PasswordUtility. Two null fields are
     * equal under TextUtils.equals but fail the emptiness checks.
     */
    private boolean validatePasswordReset() {
        return !TextUtils.isEmpty(mPasswordText.getValue()) &&
                !TextUtils.isEmpty(mPasswordAgainText.getValue()) &&
                validatePasswords() && isPasswordLengthProper();
    }

    private boolean isPasswordLengthProper() {
        // Treats a return value of 0 from PasswordUtility.passwordValidation as acceptable; any
        // other value fails.
        return PasswordUtility.passwordValidation(mPasswordText.getValue()) == 0;
    }

    private boolean validatePasswords() {
        return TextUtils.equals(mPasswordText.getValue(), mPasswordAgainText.getValue());
    }

    private static boolean isEmailFieldValid(String email) {
        // is email not empty and matches email validation rule
        return !TextUtils.isEmpty(email) && EmailValidator.getInstance().isValid(email);
    }

    private static boolean isPasswordFieldValid(String password) {
        // is password not empty and long enough
        return !TextUtils.isEmpty(password) && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * Used by the text-field observer; it reads the current LiveData values rather than the
     * changed string.
     */
    private boolean validateFields() {
        return isEmailFieldValid(mEmailTextLiveData.getValue()) && isPasswordFieldValid(mPasswordTextLiveData.getValue());
    }

    /**
     * Shares mCreateNewPasswordLiveData with resetNewPasswordCall, but attaches the
     * forgot-password observer.
     */
    private void createNewPasswordCall(String email) {
        mCreateNewPasswordLiveData = mEvcDataSource.forgotPassword(email);
        mCreateNewPasswordLiveData.observeForever(mCreateNewUserPasswordObserver);
    }

    /**
     * Passes both fields to the data source and reports through the reset observer.
     */
    public void resetNewPasswordCall(String password, String passwordAgain) {
        mCreateNewPasswordLiveData = mEvcDataSource.resetNewPassword(password, passwordAgain);
        mCreateNewPasswordLiveData.observeForever(mResetNewPasswordObserver);
    }

    /**
     * Counts chargers after login and chooses where to navigate. Zero chargers always leads to the
     * add-device screen. A non-zero count on try 0 triggers exactly one more query, and the second
     * non-zero result starts local change listening and goes to the main navigation screen.
     * Example: counts 3 then 3 give TO_NAVIGATION_SCREEN; counts 3 then 0 give
     * TO_ADD_NEW_DEVICE_SCREEN.
     */
    public void checkDevicesForNavigation(final MutableLiveData<Integer> mNavigateToActionData, final int numberOfTry) {
        final LiveData<Resource<Integer>> callbackLiveData = mEvcDataSource.getChargersCountAndUpdateDBFromCloud();
        // LiveDataUtil.singleCallUnsafe is given the callback; each retry creates its own request
        // LiveData.
        LiveDataUtil.singleCallUnsafe(callbackLiveData, new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> field) {
                // A success result with null data is ignored, so no navigation is posted and the
                // loading flag stays as it is.
                if (field != null) {
                    if(field.getStatus().equals("success") && field.getData() != null) {
                        mIsShowLoadingDialogLiveData.postValue(false);
                        int devicesCount = field.getData();
                        if (devicesCount == 0) {
                            mNavigateToActionData.postValue(NavigateAction.TO_ADD_NEW_DEVICE_SCREEN);
                        } else {
                            if(numberOfTry == 0) {
                                checkDevicesForNavigation(mNavigateToActionData, numberOfTry + 1);
                            } else {
                                mEvcDataSource.fillListenLocalChanges();
                                mNavigateToActionData.postValue(NavigateAction.TO_NAVIGATION_SCREEN);
                            }
                        }
                    } else if(field.getStatus().equals("error")) {
                        mIsShowLoadingDialogLiveData.postValue(false);
                        // An error message of "1005", "1007" or "1006" selects which agreement
                        // screen to open; any other error message only hides the spinner.
                        if("1005".equals(field.getMessage())) {
                            mNavigateToActionData.postValue(NavigateAction.TO_AGREEMENT_PRIVACY_AND_MEMBERSHIP);
                        }
                        if("1007".equals(field.getMessage())) {
                            mNavigateToActionData.postValue(NavigateAction.TO_AGREEMENT_MEMBERSHIP);
                        }
                        if("1006".equals(field.getMessage())) {
                            mNavigateToActionData.postValue(NavigateAction.TO_AGREEMENT_PRIVACY);
                        }
                    }
                }

            }
        });
    }

    /**
     * Asks the user source about the Google account's e-mail. Status 0 leads to the membership
     * contract first; any other status logs in directly.
     */
    private void checkUserInfoForGoogleLogin(User user, String oauthToken) {
        final LiveData<Resource<CheckUserInfoStatus>> checkUserInfoLiveData = mUserDataSource
                .checkUserInfoForGoogleLogin(user.getEmail());

        checkUserInfoLiveData.observeForever(new Observer<Resource<CheckUserInfoStatus>>() {
            @Override
            public void onChanged(@Nullable Resource<CheckUserInfoStatus> field) {
                if (field != null) {
                    if ("loading".equals(field.getStatus())) {
                        // setValue here, unlike the postValue used elsewhere, needs the main
                        // thread.
                        mIsShowLoadingDialogLiveData.setValue(true);
                    } else {
                        // Removes itself via this, since the anonymous observer has no other
                        // reference.
                        checkUserInfoLiveData.removeObserver(this);
                        if ("success".equals(field.getStatus())) {
                            int userStatus = field.getData().getStatus();
                            if (userStatus == 0) {
                                // membership contract has to be shown first
                                getMembershipContract();
                            } else {
                                loginWithGoogle(user, oauthToken, LocaleHelper.getLanguage(getApplication()));
                            }
                        } else {
                            // request failed
                            mIsShowLoadingDialogLiveData.setValue(false);
                            // The failure message comes from the response data's status message.
                            postToastAndClear(field.getData().getStatusMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the contract text for the current language and, once it arrives, emits it once as
     * text followed by null for the view to show.
     */
    private void getMembershipContract() {
        String currentLanguage = LocaleHelper.getLanguage(getApplication());
        final LiveData<Resource<GetMembershipContractJsonResponse>> membershipContract =
                mUserDataSource.getMembershipContract(currentLanguage);

        membershipContract.observeForever(new Observer<Resource<GetMembershipContractJsonResponse>>() {
            @Override
            public void onChanged(@Nullable Resource<GetMembershipContractJsonResponse> field) {
                if ("loading".equals(field.getStatus())) {
                    // do nothing
                } else {
                    membershipContract.removeObserver(this);
                    // Loading is ignored here, but any final status hides the spinner that the
                    // user-info check raised.
                    mIsShowLoadingDialogLiveData.setValue(false);

                    if ("success".equals(field.getStatus())) {
                        mMembershipContractTextLiveData.setValue(field.getData().getResult());
                        mMembershipContractTextLiveData.setValue(null);
                    } else {
                        // On failure the result string is parsed as a status code, or
                        // SOMETHING_WENT_WRONG is used when data is null, and that is turned into
                        // a toast message.
                        postToastAndClear(new GetMembershipContractStatus(field.getData() == null ? GetMembershipContractStatus.Status.SOMETHING_WENT_WRONG
                                : Integer.valueOf(field.getData().getResult())).getStatusMessage());
                    }
                }
            }
        });

        // request the privacy policy text at the same time
        mPrivacyPolicyLiveData = mUserDataSource.getPrivacyPolicy(currentLanguage);
    }

    /**
     * Performs the server-side Google login. Success starts device navigation and token
     * registration; error hides the spinner and toasts the returned data as a message id.
     */
    private void loginWithGoogle(User user, String googleToken, String currentLanguage) {
        final LiveData<Resource<Integer>> googleLoginLiveData = mUserDataSource
                .loginWithGoogle(user, googleToken, currentLanguage);

        googleLoginLiveData.observeForever(new Observer<Resource<Integer>>() {
            @Override
            public void onChanged(@Nullable Resource<Integer> field) {
                if ("loading".equals(field.getStatus())) {
                    mIsShowLoadingDialogLiveData.setValue(true);
                } else {
                    googleLoginLiveData.removeObserver(this);

                    if ("success".equals(field.getStatus())) {
                        // Navigates through this instance's field, whereas the e-mail path goes
                        // through the static reference.
                        connectToServiceByUser(mNavigateToActionData);
                        FabricAnswersUtils.logLoginEvent("Gmail", true);
                    }

                    if ("error".equals(field.getStatus())) {
                        mIsShowLoadingDialogLiveData.setValue(false);
                        postToastAndClear(field.getData());
                        FabricAnswersUtils.logLoginEvent("Gmail", false);
                    }
                }
            }
        });
    }

    /**
     * Starts the device check at try 0 and registers the Firebase token for the user. The two run
     * independently, and neither waits for the other.
     */
    private void connectToServiceByUser(MutableLiveData<Integer> mNavigateToActionData) {
            checkDevicesForNavigation(mNavigateToActionData, 0);
            FirebaseInstanceIdService.registerTokenForUser(mNotificationDataSource, mUserDataSource,
                    FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Setting null straight after the id means each toast is delivered once to active observers
     * and is not replayed to an observer attached later. This uses setValue, so it must be called
     * on the main thread.
     */
    private void postToastAndClear(int messageId) {
        mToastMessageLiveData.setValue(messageId);
        mToastMessageLiveData.setValue(null);
    }


    LiveData<List<EvcDevice>> evcLocalLiveData;
    /**
     * Hashes the e-mail followed by a fixed suffix string with SHA-256 and returns the digest as
     * lowercase hex. getBytes uses the platform's default charset. NoSuchAlgorithmException yields
     * "", which the public loginWithGoogle treats as failure.
     */
    private static String generateSha256(String userEmail) {
        String timestampString = "1515053903";
        String input = userEmail + timestampString;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();

            for (byte aMessageDigest : messageDigest) {
                // two lowercase hex digits per byte
                hexString.append(Integer.toString((aMessageDigest & 0xff) + 256, 16).substring(1));
            }
            return hexString.toString();

        } catch(NoSuchAlgorithmException e) {
            L.e("Error while generating sha256" + e.getMessage());
        }
        return "";
    }

    /**
     * Computes CRC32 over the string's default-charset bytes and returns the unsigned checksum as
     * decimal text, between 0 and 4294967295. The buffer is sized to the byte count, so array()
     * holds exactly those bytes.
     */
    private static String generateCRC(String time) {
        ByteBuffer bb = ByteBuffer.allocate(time.getBytes().length);
        bb.put(time.getBytes());

        CRC32 crc32 = new CRC32();
        crc32.update(bb.array());
        return Long.toString(crc32.getValue());
    }


}
