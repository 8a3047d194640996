/*
 * Drives a sign-up form and its network requests. The setters store each form field in LiveData,
 * and observers attached in the constructor recompute the combined validity flag whenever a field
 * changes. The email, phone and password setters also post their own per-field flags. Each request
 * replaces a LiveData field with what a data source returns and attaches a one-shot observer. That
 * observer drives the shared loading flag and posts either a result or a status message id.
 * Document versions stored from the contract and privacy-policy fetches are later sent by the
 * accept and register calls, so those fetches should finish first.
 */
package com.welderia.drivegreen.view.viewmodel.login;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.AwsTokens;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.profile.GetMembershipContractJsonResponse;
import com.welderia.drivegreen.data.net.model.response.user.status.AgreementAcceptStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.CheckActivationKeyStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetMembershipContractStatus;
import com.welderia.drivegreen.data.net.model.response.user.status.GetPrivacyPolicyStatus;
import com.welderia.drivegreen.utility.FabricAnswersUtils;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LocaleHelper;
import com.welderia.drivegreen.utility.PasswordUtility;
import com.welderia.drivegreen.utility.TimeZoneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.validator.routines.EmailValidator;

public class NewUserViewModel extends ViewModel {


    /**
     * Public length constant; the password checks in this class delegate to
     * PasswordUtility.passwordValidation rather than reading it.
     */
    public static final int MIN_PASSWORD_LENGTH = 8;
    /**
     * Each request field holds the LiveData from the latest call to the matching data-source
     * method. Its observer detaches from whichever instance the field holds when a final status
     * arrives.
     */
    private LiveData<Resource<Integer>> mRegisterNewUserLiveData;
    private LiveData<Resource<Integer>> mCreateActivationCodeLiveData;
    private LiveData<Resource<Integer>> mCheckActivationCodeLiveData;
    private LiveData<Resource<GetMembershipContractJsonResponse>> mMemberShipContractLiveData;
    private LiveData<Resource<AgreementAcceptStatus>> mMemberShipAcceptLiveData;
    private LiveData<Resource<AgreementAcceptStatus>> mPrivacyAcceptLiveData;
    /**
     * Loading dialog flag shared by every request: true while an observed resource reports
     * "loading", false once it leaves that state, and null as the neutral reset value.
     */
    private MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mIsShowActivationCodeDialogLiveData = new MutableLiveData<>();
    /**
     * Message ids for the UI: either a raw integer result code or the message from one of the
     * status classes.
     */
    private MutableLiveData<Integer> mRequestStatusMessageLiveData = new MutableLiveData<>();
    private LiveData<List<String>> mCountryNamesLiveData;
    /**
     * Starts as an empty MutableLiveData so getValue returns null until getCountryNamesLiveData
     * swaps in the data-source LiveData.
     */
    private LiveData<Resource<List<Country>>> mCountryListLiveData = new MutableLiveData<>();
    private LiveData<Resource<GetMembershipContractJsonResponse>> mPrivacyPolicyLiveData;
    /**
     * Versions stay 0 until a successful contract or privacy-policy fetch stores the document
     * version; accept and register send whatever value is held at that moment.
     */
    private int newMembershipContactVersion;
    private int newPrivacyContactVersion;

    /**
     * Shared by all text fields; recomputes the combined validity and posts it, so the UI gets it
     * asynchronously on the main thread.
     */
    private final Observer<String> mDefaultTextFieldObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String newText) {
            isNewUserValid.postValue(isNewUserValid());
        }
    };
    private final Observer<Boolean> mTermsAndConditionsCheckedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isTermsAndConditionsChecked) {
            isNewUserValid.postValue(isNewUserValid());
        }
    };

    /**
     * The names list is mapped from the country list in the same order, so the index of the
     * matched name picks the matching Country. For example, if the names are [A, B] and "B" is
     * entered, index 1 gives the second country's phone code. Names that are not in the list are
     * ignored.
     */
    private final Observer<String> mCountryNameObserver = new Observer<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            if (!TextUtils.isEmpty(s) && mCountryNamesLiveData != null && mCountryNamesLiveData.getValue() != null && mCountryNamesLiveData.getValue().contains(s)) {
                int countryIndex = mCountryNamesLiveData.getValue().indexOf(s);
                String phoneCODE = "";
                // If the country list has no data yet, the empty string is posted, which makes
                // validatePhoneNumber fall back to the device locale's region.
                if (mCountryListLiveData.getValue() != null && mCountryListLiveData.getValue().getData() != null) {
                    phoneCODE = mCountryListLiveData.getValue().getData().get(countryIndex).getPhoneCode();
                }
                // The code is updated only while the phone field holds an empty, non-null value;
                // once a number is typed, later country picks leave the code unchanged.
                if (mPhoneText.getValue() != null && TextUtils.isEmpty(mPhoneText.getValue())) {
                    mCountryPhoneCode.postValue(phoneCODE);
                }
            }
        }
    };

    /**
     * Handles the membership contract fetch. On success it stores the document version for later
     * accept and register calls and posts the whole response. On error it posts a
     * GetMembershipContractStatus message: from the fixed code 9001 when there is no data,
     * otherwise from the response's result string read as an integer.
     */
    private final Observer<Resource<GetMembershipContractJsonResponse>> mMembershipContractObserver = new Observer<Resource<GetMembershipContractJsonResponse>>() {
        @Override
        public void onChanged(@Nullable Resource<GetMembershipContractJsonResponse> getMembershipContractJsonResponseResource) {
            if (getMembershipContractJsonResponseResource != null) {
                if ("loading".equals(getMembershipContractJsonResponseResource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    // Detaching on the first non-loading status makes this a one-shot observer; a
                    // new getMembershipContract call attaches it to the new LiveData.
                    mMemberShipContractLiveData.removeObserver(mMembershipContractObserver);
                    if ("success".equals(getMembershipContractJsonResponseResource.getStatus())) {
                        newMembershipContactVersion=getMembershipContractJsonResponseResource.getData().getDocumentVersion();
                        mMembershipContractTextLiveData.postValue(getMembershipContractJsonResponseResource.getData());
                    } else if ("error".equals(getMembershipContractJsonResponseResource.getStatus())) {
                        if (getMembershipContractJsonResponseResource.getData() == null) {
                            mRequestStatusMessageLiveData.postValue(new GetMembershipContractStatus(9001).getStatusMessage());

                        } else {
                            mRequestStatusMessageLiveData.postValue(new GetMembershipContractStatus(Integer.valueOf(getMembershipContractJsonResponseResource.getData().getResult())).getStatusMessage());

                        }
                    }
                }
            }
        }

    };

    /**
     * Handles the membership accept result: every state other than "loading" hides the dialog and
     * detaches this observer before choosing between refresh and posting.
     */
    private final Observer<Resource<AgreementAcceptStatus>> mMembershipAcceptObserver = new Observer<Resource<AgreementAcceptStatus>>() {
        @Override
        public void onChanged(@Nullable Resource<AgreementAcceptStatus> resource) {

            if (resource != null) {
                if ("loading".equals(resource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    mMemberShipAcceptLiveData.removeObserver(mMembershipAcceptObserver);

                    // A data status of 4001 starts a token refresh that ends by calling
                    // acceptMembershipContract again. Any other status, or no data, is handed to
                    // the UI.
                    if (resource.getData() != null && resource.getData().getStatus() == 4001) {
                        refreshTokenForAcceptMembership();
                    } else {
                        mMembershipAcceptResultLiveData.postValue(resource.getData());
                    }

                }

            }
        }
    };

    /**
     * Same flow as the membership accept observer: a data status of 4001 refreshes the tokens and
     * retries acceptPrivacyContract, and anything else, including null data, is posted for the UI.
     */
    private final Observer<Resource<AgreementAcceptStatus>> mPrivacyAcceptObserver = new Observer<Resource<AgreementAcceptStatus>>() {
        @Override
        public void onChanged(@Nullable Resource<AgreementAcceptStatus> resource) {

            if (resource != null) {
                if ("loading".equals(resource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    mPrivacyAcceptLiveData.removeObserver(mPrivacyAcceptObserver);
                    if (resource.getData() != null && resource.getData().getStatus() == 4001) {
                        refreshTokenForAcceptPrivacy();
                    } else {
                        mPrivacyAcceptResultLiveData.postValue(resource.getData());
                    }


                }

            }
        }
    };

    /**
     * Handles the privacy policy fetch. Unlike the membership observer, only the response's result
     * text is posted on success. On error with no data it uses the SOMETHING_WENT_WRONG status;
     * otherwise it reads the result as an integer code.
     */
    private final Observer<Resource<GetMembershipContractJsonResponse>> mPrivacyPolicyObserver = new Observer<Resource<GetMembershipContractJsonResponse>>() {
        @Override
        public void onChanged(@Nullable Resource<GetMembershipContractJsonResponse> getMembershipContractJsonResponseResource) {

            if (getMembershipContractJsonResponseResource != null) {
                if ("loading".equals(getMembershipContractJsonResponseResource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    mPrivacyPolicyLiveData.removeObserver(mPrivacyPolicyObserver);
                    if ("success".equals(getMembershipContractJsonResponseResource.getStatus())) {
                        newPrivacyContactVersion=getMembershipContractJsonResponseResource.getData().getDocumentVersion();
                        mPrivacyPolicyTextLiveData.postValue(getMembershipContractJsonResponseResource.getData().getResult());
                    } else if ("error".equals(getMembershipContractJsonResponseResource.getStatus())) {
                        if (getMembershipContractJsonResponseResource.getData() == null) {
                            mRequestStatusMessageLiveData.postValue(new GetPrivacyPolicyStatus(GetPrivacyPolicyStatus.Status.SOMETHING_WENT_WRONG).getStatusMessage());
                        } else {
                            mRequestStatusMessageLiveData.postValue(new GetPrivacyPolicyStatus(Integer.valueOf(getMembershipContractJsonResponseResource.getData().getResult())).getStatusMessage());
                        }
                    }
                }
            }
        }
    };
    /**
     * Handles registration. Outside the loading state the data value alone decides the outcome,
     * whatever the status: 1 opens the activation code dialog, and any other value is posted as
     * the message id.
     */
    private final Observer<Resource<Integer>> mRegisterNewUserObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> integerResource) {
            if (integerResource != null) {
                if ("loading".equals(integerResource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mRegisterNewUserLiveData.removeObserver(mRegisterNewUserObserver);
                    mIsShowLoadingDialogLiveData.postValue(false);
                    if (1 == integerResource.getData()) {
                        mIsShowActivationCodeDialogLiveData.postValue(true);
                    } else {
                        mRequestStatusMessageLiveData.postValue(integerResource.getData());
                    }
                }
            }
        }
    };
    /**
     * Handles an activation code request. Only a "success" status with data 1 counts as success;
     * that posts the CheckActivationKeyStatus message for code 1 and logs a successful e-mail
     * sign-up event. Any other outcome posts the raw code and logs a failed event.
     */
    private final Observer<Resource<Integer>> mCreateActivationCodeObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> integerResource) {

            if (integerResource != null) {
                if ("loading".equals(integerResource.getStatus())) {

                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mCreateActivationCodeLiveData.removeObserver(mCreateActivationCodeObserver);
                    mIsShowLoadingDialogLiveData.postValue(false);
                    if ("success".equals(integerResource.getStatus()) && 1 == integerResource.getData()) {
                        mRequestStatusMessageLiveData.postValue(new CheckActivationKeyStatus(integerResource.getData()).getStatusMessage());
                        FabricAnswersUtils.logSignUpEvent("E-mail", true);
                    } else {
                        mRequestStatusMessageLiveData.postValue(integerResource.getData());
                        FabricAnswersUtils.logSignUpEvent("E-mail", false);
                    }

                }
            }
        }
    };

    /**
     * Handles activation code checking. "success" with data 1 sets the saved-to-database flag for
     * the UI; anything else posts the raw code and logs a failed sign-up event.
     */
    private final Observer<Resource<Integer>> mCheckActivationCodeObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> integerResource) {

            if (integerResource != null) {
                if ("loading".equals(integerResource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {

                    mCheckActivationCodeLiveData.removeObserver(mCheckActivationCodeObserver);
                    mIsShowLoadingDialogLiveData.postValue(false);

                    if ("success".equals(integerResource.getStatus()) && 1 == integerResource.getData()) {
                        mIsUserSavedToDBLiveData.postValue(true);
                        FabricAnswersUtils.logSignUpEvent("E-mail", true);
                    } else {
                        mRequestStatusMessageLiveData.postValue(integerResource.getData());
                        FabricAnswersUtils.logSignUpEvent("E-mail", false);
                    }

                }
            }
        }
    };

    /**
     * Filled by injection after construction; every request method dereferences these, so
     * injection must happen before any of them is called.
     */
    @Inject
    UserDataSource mUserDataSource;
    @Inject
    EvcDataSource mEvcDataSource;

    /**
     * Form fields are seeded with empty strings in the constructor, so validation sees "" rather
     * than null before any input.
     */
    private MutableLiveData<String> mNameText;
    private MutableLiveData<String> mSurnameText;
    private MutableLiveData<String> mEmailText;
    private MutableLiveData<String> mPasswordText;
    private MutableLiveData<String> mPhoneText;
    private MutableLiveData<String> mCountryText;
    private MutableLiveData<String> mPasswordAgainText;
    private MutableLiveData<Boolean> isTermsAndConditionsChecked;
    /**
     * Combined validity of the whole form, recomputed by the field observers.
     */
    private MutableLiveData<Boolean> isNewUserValid;
    private MutableLiveData<Boolean> isEmailValid;
    private MutableLiveData<Boolean> isPhoneValid;
    private MutableLiveData<Boolean> isPasswordValid;
    private MutableLiveData<Boolean> isPasswordAgainValid;
    private MutableLiveData<String> mCountryPhoneCode;

    /**
     * Result outputs for the agreement dialogs; clearLiveDataForAgreementDialogs resets them to
     * null.
     */
    private MutableLiveData<GetMembershipContractJsonResponse> mMembershipContractTextLiveData;
    private MutableLiveData<AgreementAcceptStatus> mMembershipAcceptResultLiveData;
    private MutableLiveData<AgreementAcceptStatus> mPrivacyAcceptResultLiveData;
    private MutableLiveData<String> mPrivacyPolicyTextLiveData;


    /**
     * Set to true only when the activation check succeeds with code 1.
     */
    private MutableLiveData<Boolean> mIsUserSavedToDBLiveData;

    /**
     * Values are seeded before the observers are attached. Because observeForever dispatches an
     * existing value at once, each attachment posts the combined validity, which starts as false.
     * The setValue calls require construction on the main thread.
     */
    public NewUserViewModel() {
        mNameText = new MutableLiveData<>();
        mSurnameText = new MutableLiveData<>();
        mEmailText = new MutableLiveData<>();
        mCountryText = new MutableLiveData<>();
        mPhoneText = new MutableLiveData<>();
        mPasswordText = new MutableLiveData<>();
        mPasswordAgainText = new MutableLiveData<>();
        isTermsAndConditionsChecked = new MutableLiveData<>();
        isNewUserValid = new MutableLiveData<>();
        isEmailValid = new MutableLiveData<>();
        isPhoneValid = new MutableLiveData<>();
        isPasswordValid = new MutableLiveData<>();
        isPasswordAgainValid = new MutableLiveData<>();
        mCountryPhoneCode = new MutableLiveData<>();
        mMembershipContractTextLiveData = new MutableLiveData<>();
        mMembershipAcceptResultLiveData = new MutableLiveData<>();
        mPrivacyAcceptResultLiveData = new MutableLiveData<>();
        mPrivacyPolicyTextLiveData = new MutableLiveData<>();
        mIsUserSavedToDBLiveData = new MutableLiveData<>();

        mNameText.setValue("");
        mSurnameText.setValue("");
        mEmailText.setValue("");
        mCountryText.setValue("");
        mPhoneText.setValue("");
        mPasswordText.setValue("");
        mPasswordAgainText.setValue("");
        isTermsAndConditionsChecked.setValue(false);

        mNameText.observeForever(mDefaultTextFieldObserver);
        mSurnameText.observeForever(mDefaultTextFieldObserver);
        mEmailText.observeForever(mDefaultTextFieldObserver);
        mCountryText.observeForever(mDefaultTextFieldObserver);
        // The country field has two observers: one for overall validity and one that derives the
        // phone country code.
        mCountryText.observeForever(mCountryNameObserver);
        mPasswordText.observeForever(mDefaultTextFieldObserver);
        mPasswordAgainText.observeForever(mDefaultTextFieldObserver);
        isTermsAndConditionsChecked.observeForever(mTermsAndConditionsCheckedObserver);
        // Null leaves the loading dialog neither shown nor hidden until the first request reports
        // a state.
        mIsShowLoadingDialogLiveData.postValue(null);
    }

    /**
     * Refreshes the tokens after a privacy accept comes back with status 4001. It waits for the
     * stored user and requests a new token set. If the token status is "true", it copies the four
     * token values onto the user and saves it. After a successful save it calls
     * acceptPrivacyContract again, which re-reads the user and sends the new access token. A
     * non-"true" token status ends the chain without posting anything to the UI.
     */
    private void refreshTokenForAcceptPrivacy() {
        final LiveData<User> userLiveData = mUserDataSource.getUser();
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user) {
                if (user != null) {
                    // The observer is removed only after a non-null user arrives, so a null
                    // emission keeps it waiting.
                    userLiveData.removeObserver(this);
                    final LiveData<AwsTokens> newTokenLiveData = mEvcDataSource.getNewIdToken();
                    newTokenLiveData.observeForever(new Observer<AwsTokens>() {
                        @Override
                        public void onChanged(@Nullable AwsTokens awsTokens) {
                            newTokenLiveData.removeObserver(this);

                            if (awsTokens.getmStatus().equals("true")) {
                                user.setToken(awsTokens.getmToken());
                                user.setAccessToken(awsTokens.getmAccessToken());
                                user.setRefreshToken(awsTokens.getmRefreshToken());
                                user.setIdentityId(awsTokens.getmIdentityId());

                                final LiveData<Resource<Integer>> saveUserLiveData = mUserDataSource.setUser(user);
                                saveUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                                    @Override
                                    public void onChanged(@Nullable Resource<Integer> integerResource) {
                                        // Stays attached while the save reports "loading" and
                                        // detaches on the first final status; only "success"
                                        // triggers the retry.
                                        if (!"loading".equals(integerResource.getStatus()))
                                            saveUserLiveData.removeObserver(this);
                                        if(integerResource.getStatus().equals("success"))
                                        acceptPrivacyContract();
                                    }
                                });

                            }

                        }
                    });
                }
            }
        });
    }


    /**
     * Same refresh chain as refreshTokenForAcceptPrivacy, but the final step retries
     * acceptMembershipContract.
     */
    private void refreshTokenForAcceptMembership() {
        final LiveData<User> userLiveData = mUserDataSource.getUser();
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user) {
                if (user != null) {
                    userLiveData.removeObserver(this);
                    final LiveData<AwsTokens> newTokenLiveData = mEvcDataSource.getNewIdToken();
                    newTokenLiveData.observeForever(new Observer<AwsTokens>() {
                        @Override
                        public void onChanged(@Nullable AwsTokens awsTokens) {
                            newTokenLiveData.removeObserver(this);

                            if (awsTokens.getmStatus().equals("true")) {
                                user.setToken(awsTokens.getmToken());
                                user.setAccessToken(awsTokens.getmAccessToken());
                                user.setRefreshToken(awsTokens.getmRefreshToken());
                                user.setIdentityId(awsTokens.getmIdentityId());

                                final LiveData<Resource<Integer>> saveUserLiveData = mUserDataSource.setUser(user);
                                saveUserLiveData.observeForever(new Observer<Resource<Integer>>() {
                                    @Override
                                    public void onChanged(@Nullable Resource<Integer> integerResource) {
                                        if (!"loading".equals(integerResource.getStatus()))
                                            saveUserLiveData.removeObserver(this);
                                        if(integerResource.getStatus().equals("success"))
                                        acceptMembershipContract();
                                    }
                                });
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * The setters use setValue, so they must run on the main thread; the field observer then
     * recomputes overall validity synchronously.
     */
    public void setNameText(String text) {
        mNameText.setValue(text);
    }

    public void setSurnameText(String text) {
        mSurnameText.setValue(text);
    }

    /**
     * Besides the combined flag, this posts a separate email flag for field-level feedback.
     */
    public void setEmailText(String text) {
        mEmailText.setValue(text);
        isEmailValid.postValue(validateEmail(text));
    }

    public void setCountryText(String text) {
        mCountryText.setValue(text);
    }

    /**
     * Phone validity depends on the country code currently held in mCountryPhoneCode. The phone
     * number is not part of the combined validity check.
     */
    public void setPhoneText(String text) {
        mPhoneText.setValue(text);
        isPhoneValid.postValue(validatePhoneNumber(text));
    }

    /**
     * Checks the value just stored, because isPasswordLengthProper reads mPasswordText.
     */
    public void setPasswordText(String text) {
        mPasswordText.setValue(text);
        isPasswordValid.postValue(isPasswordLengthProper());
    }

    /**
     * The repeat-password flag is true only if both entries are equal and the first password
     * passes PasswordUtility.
     */
    public void setPasswordAgainText(String text) {
        mPasswordAgainText.setValue(text);
        isPasswordAgainValid.postValue(validatePasswords());
    }

    public void setIsTermsAndConditionsChecked(boolean isTermsAndConditionsChecked) {
        this.isTermsAndConditionsChecked.setValue(isTermsAndConditionsChecked);
    }

    public LiveData<Boolean> getIsNewUserValid() {
        return isNewUserValid;
    }


    public LiveData<Boolean> getIsEmailValid() {
        return isEmailValid;
    }

    public LiveData<Boolean> getIsPhoneValid() {
        return isPhoneValid;
    }

    public LiveData<Boolean> getIsPasswordValid() {
        return isPasswordValid;
    }

    public LiveData<Boolean> getIsPasswordAgainValid() {
        return isPasswordAgainValid;
    }

    public LiveData<String> getCountryPhoneCode() {
        return mCountryPhoneCode;
    }

    public LiveData<GetMembershipContractJsonResponse> getMembershipContractLiveData() {
        return mMembershipContractTextLiveData;
    }

    public LiveData<AgreementAcceptStatus> getMembershipAcceptLiveData() {
        return mMembershipAcceptResultLiveData;
    }

    public LiveData<AgreementAcceptStatus> getPrivacyAcceptLiveData() {
        return mPrivacyAcceptResultLiveData;
    }

    public LiveData<String> getPrivacyPolicyTextLiveData() {
        return mPrivacyPolicyTextLiveData;
    }


    public LiveData<Boolean> getIsSendActivationCodeLiveData() {
        return mIsShowActivationCodeDialogLiveData;
    }

    public LiveData<Integer> getRequestStatusMessageLiveData() {
        return mRequestStatusMessageLiveData;
    }

    /**
     * Each call fetches the country list again and replaces both country fields, which
     * mCountryNameObserver reads. A name chosen before this call therefore finds no match. The
     * mapping emits an empty list while loading or on failure, and emits the names in list order
     * on success. Transformations.map runs only while the returned LiveData has an active
     * observer.
     */
    public LiveData<List<String>> getCountryNamesLiveData() {
        mCountryListLiveData = mUserDataSource.getCountryList();
        mCountryNamesLiveData = Transformations.map(mCountryListLiveData, new Function<Resource<List<Country>>, List<String>>() {
            @Override
            public List<String> apply(Resource<List<Country>> input) {
                if ("loading".equals(input.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                    return Collections.emptyList();
                } else if ("success".equals(input.getStatus()) && input.getData() != null) {
                    List<String> result = new ArrayList<>();
                    for (Country current : input.getData()) {
                        result.add(current.getCountryName());
                    }
                    mIsShowLoadingDialogLiveData.postValue(false);
                    return result;
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    return Collections.emptyList();
                }
            }
        });


        return mCountryNamesLiveData;
    }

    public LiveData<Boolean> getIsShowLoadingDialogLiveData() {
        return mIsShowLoadingDialogLiveData;
    }

    /**
     * LiveData re-delivers its last value to new observers, so posting null here stops a reopened
     * agreement dialog from receiving the previous result again.
     */
    public void clearLiveDataForAgreementDialogs() {

        mIsShowLoadingDialogLiveData.postValue(null);
        mRequestStatusMessageLiveData.postValue(null);
        mMembershipContractTextLiveData.postValue(null);
        mPrivacyPolicyTextLiveData.postValue(null);
        mMembershipAcceptResultLiveData.postValue(null);
        mPrivacyAcceptResultLiveData.postValue(null);
    }

    public LiveData<Boolean> getIsUserSavedToDBLiveData() {
        return mIsUserSavedToDBLiveData;
    }

    /**
     * Fetches the contract in the app language from LocaleHelper; the observer stores the document
     * version that the accept and register calls use.
     */
    public void getMembershipContract(Context context) {
        String language = LocaleHelper.getLanguage(context);
        mMemberShipContractLiveData = mUserDataSource.getMembershipContract(language);
        mMemberShipContractLiveData.observeForever(mMembershipContractObserver);

    }

    /**
     * Same as getMembershipContract, but for the privacy policy and its own version field.
     */
    public void getPrivacyPolicy(Context context) {
        String language = LocaleHelper.getLanguage(context);
        mPrivacyPolicyLiveData = mUserDataSource.getPrivacyPolicy(language);
        mPrivacyPolicyLiveData.observeForever(mPrivacyPolicyObserver);

    }

    /**
     * Waits for the stored user, then sends the held membership version with the user's access
     * token. The version is 0 if no contract has been fetched. mMembershipAcceptObserver handles
     * the result, including a token refresh and retry on 4001.
     */
    public void acceptMembershipContract() {
        final LiveData<User> userLiveData = mUserDataSource.getUser();

        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    userLiveData.removeObserver(this);
                    mMemberShipAcceptLiveData = mUserDataSource.acceptMembershipContract(newMembershipContactVersion, user.getAccessToken());
                    mMemberShipAcceptLiveData.observeForever(mMembershipAcceptObserver);

                }
            }
        });


    }

    /**
     * Privacy counterpart of acceptMembershipContract, sending newPrivacyContactVersion.
     */
    public void acceptPrivacyContract() {
        final LiveData<User> userLiveData = mUserDataSource.getUser();

        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                if (user != null) {
                    userLiveData.removeObserver(this);
                    mPrivacyAcceptLiveData = mUserDataSource.acceptPrivacyContract(newPrivacyContactVersion, user.getAccessToken());
                    mPrivacyAcceptLiveData.observeForever(mPrivacyAcceptObserver);
                }
            }
        });
    }


    /**
     * Reads the field values as they currently stand, adds the long language form and the default
     * time zone, and sends both document versions as strings. For example, version 3 is sent as
     * "3", and "0" is sent if nothing was fetched. The user data source is handed to the EVC
     * source before the call.
     */
    public void registerNewUser(Context context) {
        String name = mNameText.getValue();
        String surname = mSurnameText.getValue();
        String email = mEmailText.getValue();
        String password = mPasswordText.getValue();
        String phoneNumber = mPhoneText.getValue();
        String countryName = mCountryText.getValue();
        String language = LocaleHelper.getLongLanguage(context);
        String timezone = TimeZoneUtils.getDefaultTimeZoneValue();

        mEvcDataSource.setUserDataSource(mUserDataSource);
        mRegisterNewUserLiveData = mEvcDataSource.registerNewUser(name, surname, email, password, phoneNumber, countryName, language, timezone, String.valueOf(newMembershipContactVersion), String.valueOf(newPrivacyContactVersion));
        mRegisterNewUserLiveData.observeForever(mRegisterNewUserObserver);
    }

    /**
     * Hides the activation dialog first, then requests a new key for the email currently held in
     * the form.
     */
    public void createNewActivationCode() {
        mIsShowActivationCodeDialogLiveData.postValue(false);
        mCreateActivationCodeLiveData = mEvcDataSource.createNewActivationKey(mEmailText.getValue());
        mCreateActivationCodeLiveData.observeForever(mCreateActivationCodeObserver);

    }

    /**
     * Uses the email passed in, not the form field, together with the entered key.
     */
    public void mCheckAvtivationCode(String email, String activationKey) {
        mCheckActivationCodeLiveData = mEvcDataSource.checkActivationCodeAndAcceptAgreement(email, activationKey);
        mCheckActivationCodeLiveData.observeForever(mCheckActivationCodeObserver);
    }

    /**
     * Removes the forever observers attached in the constructor. The request observers detach
     * themselves once their request leaves the loading state.
     */
    @Override
    protected void onCleared() {
        mNameText.removeObserver(mDefaultTextFieldObserver);
        mSurnameText.removeObserver(mDefaultTextFieldObserver);
        mEmailText.removeObserver(mDefaultTextFieldObserver);
        mCountryText.removeObserver(mDefaultTextFieldObserver);
        mCountryText.removeObserver(mCountryNameObserver);
        mPasswordText.removeObserver(mDefaultTextFieldObserver);
        mPasswordAgainText.removeObserver(mDefaultTextFieldObserver);
        isTermsAndConditionsChecked.removeObserver(mTermsAndConditionsCheckedObserver);

    }

    /**
     * The form is valid only if: name, surname, email, country and both passwords are non-empty;
     * the email passes the validator; the password passes PasswordUtility and matches the repeat;
     * and terms is checked true. For example, a fully filled form with terms unchecked gives
     * false. The phone number is not checked here.
     */
    private boolean isNewUserValid() {
        return !(TextUtils.isEmpty(mNameText.getValue())
                || TextUtils.isEmpty(mSurnameText.getValue())
                || TextUtils.isEmpty(mEmailText.getValue())
                || !validateEmail(mEmailText.getValue())
                || TextUtils.isEmpty(mCountryText.getValue())
                || TextUtils.isEmpty(mPasswordText.getValue())
                || !isPasswordLengthProper()
                || TextUtils.isEmpty(mPasswordAgainText.getValue())
                || !validatePasswords()
                || (isTermsAndConditionsChecked.getValue() == null)
                || !isTermsAndConditionsChecked.getValue());
    }

    /**
     * PasswordUtility.passwordValidation signals an acceptable password with 0; any other return
     * value counts as failing.
     */
    private boolean isPasswordLengthProper() {
        return PasswordUtility.passwordValidation(mPasswordText.getValue()) == 0;
    }

    /**
     * Reads mPasswordText directly, so it relies on the field being seeded with "" rather than
     * null.
     */
    private boolean validatePasswords() {
        return mPasswordText.getValue().equals(mPasswordAgainText.getValue()) && PasswordUtility.passwordValidation(mPasswordText.getValue()) == 0;
    }

    /**
     * Uses the shared Apache Commons EmailValidator instance; malformed or null input yields
     * false.
     */
    private static boolean validateEmail(String email) {
        EmailValidator emailValidator = EmailValidator.getInstance();
        return emailValidator.isValid(email);

    }

    /**
     * With no country code held, the number is parsed against the device locale's region and
     * checked with isValidNumber. Otherwise the calling code is turned into a region and the
     * number must be valid for that region; for example, "44" gives "GB". A parse failure is
     * logged and returns false.
     */
    private boolean validatePhoneNumber(String phone) {
        try {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumber;
            if (TextUtils.isEmpty(mCountryPhoneCode.getValue())) {
                phoneNumber = phoneNumberUtil.parse(phone, Locale.getDefault().getCountry());
            } else {
                String regionCodeForCountryCode = phoneNumberUtil.getRegionCodeForCountryCode(Integer.valueOf(mCountryPhoneCode.getValue()));
                phoneNumber = phoneNumberUtil.parse(phone, regionCodeForCountryCode);
            }

            return (TextUtils.isEmpty(mCountryPhoneCode.getValue())) ? phoneNumberUtil.isValidNumber(phoneNumber) : phoneNumberUtil.isValidNumberForRegion(phoneNumber, phoneNumberUtil.getRegionCodeForCountryCode(Integer.valueOf(mCountryPhoneCode.getValue())));
        } catch (NumberParseException e) {
            L.e("Error while parsing phone number" + e.getMessage());
        }
        return false;
    }

    /**
     * Searches the loaded country list for the first entry whose name matches exactly and returns
     * its country code. It returns "" when the list is not loaded or nothing matches.
     */
    private String getCountryCodeByCountryName(String countryName) {
        if (mCountryListLiveData.getValue() != null && mCountryListLiveData.getValue().getData() != null) {
            for (Country current : mCountryListLiveData.getValue().getData()) {
                if (current.getCountryName().equals(countryName)) {
                    return current.getCountryCode();
                }
            }
        }
        return "";
    }


}
