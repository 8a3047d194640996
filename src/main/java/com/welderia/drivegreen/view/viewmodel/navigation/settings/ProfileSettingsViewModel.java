/*
 * Backs a profile edit form: it keeps the entered name, surname, email, country and phone, checks
 * them as they change, and saves them as an updated user. Each setter stores its field and
 * republishes derived flags, such as the non-empty check or the email and phone validity.
 * getCountryNamesLiveData loads the country list and maps it to names while driving the loading
 * flag; that list also feeds the phone check, which needs a country's phone code. applyChanges
 * builds a user from the fields, copies tokens from the stored user, sends the update and reports
 * loading, message and success through LiveData.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.entity.UserMapper;
import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.user.status.UpdateUserInfoStatus;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LocaleHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.validator.routines.EmailValidator;

public class ProfileSettingsViewModel extends ViewModel {

    @Inject
    EvcDataSource mEvcDataSource;

    @Inject
    UserDataSource mUserDataSource;

    /**
     * Assigned only when getCountryNamesLiveData runs, and replaced on each call; until then the
     * phone check finds no country.
     */
    private LiveData<Resource<List<Country>>> mCountryListLiveData;

    private MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();

    private MutableLiveData<Integer> mRequestStatusMessageLiveData = new MutableLiveData<>();

    /**
     * Set through setUser; applyChanges sends nothing while it is null and takes the time zone
     * from it.
     */
    private User mCurrentUser = null;

    private MutableLiveData<String> mNameText = new MutableLiveData<>();

    private MutableLiveData<String> mSurnameText = new MutableLiveData<>();

    private MutableLiveData<String> mEmailText = new MutableLiveData<>();

    private MutableLiveData<String> mCountryText = new MutableLiveData<>();

    private MutableLiveData<String> mPhoneText = new MutableLiveData<>();

    private MutableLiveData<Boolean> isEmailValid = new MutableLiveData<>();

    private MutableLiveData<Boolean> isPhoneValid = new MutableLiveData<>();

    private MutableLiveData<String> mNewUserProfileName = new MutableLiveData<>();

    /**
     * Recomputed after a name, surname, email or country change; the phone number is not part of
     * this check.
     */
    private MutableLiveData<Boolean> isTextFieldsNotEmpty = new MutableLiveData<>();

    private MutableLiveData<Boolean> isUpdateSuccessfulLiveData = new MutableLiveData<>();

    public void setNameText(String nameText) {
        mNameText.setValue(nameText);
        isTextFieldsNotEmpty.setValue(isTextFieldsNotEmpty());
    }

    public void setSurnameText(String surnameText) {
        mSurnameText.setValue(surnameText);
        isTextFieldsNotEmpty.setValue(isTextFieldsNotEmpty());
    }

    public void setEmailText(String emailText) {
        mEmailText.setValue(emailText);
        // Email validity is posted and so delivered later on the main thread, while the non-empty
        // flag is set at once; observers may see the two updates in that order.
        isEmailValid.postValue(validateEmail(emailText));
        isTextFieldsNotEmpty.setValue(isTextFieldsNotEmpty());
    }

    public void setCountryText(String countryText) {
        mCountryText.setValue(countryText);
        isTextFieldsNotEmpty.setValue(isTextFieldsNotEmpty());
    }

    public void setPhoneText(String phoneText) {
        mPhoneText.setValue(phoneText);
        // Phone validity is computed against the country entered at this moment; changing only the
        // country later does not recheck the phone.
        isPhoneValid.postValue(validatePhoneNumber(phoneText));
    }

    public void setUser(User user) {
        mCurrentUser = user;
    }

    private User getUser() {
        return mCurrentUser;
    }

    /**
     * Returns the data source's user LiveData directly; observing it does not fill mCurrentUser,
     * which comes only through setUser.
     */
    public LiveData<User> getUserLiveData() {
        return mUserDataSource.getUser();
    }

    public LiveData<Boolean> getIsEmailValid() {
        return isEmailValid;
    }

    public LiveData<Boolean> getIsPhoneValid() {
        return isPhoneValid;
    }

    public LiveData<String> getNewUserProfileName() {
        return mNewUserProfileName;
    }

    public LiveData<Boolean> getIsFieldsNotEmpty() {
        return isTextFieldsNotEmpty;
    }

    public LiveData<Boolean> getIsUpdateSuccessfulLiveData() {
        return isUpdateSuccessfulLiveData;
    }

    public LiveData<Boolean> getIsShowLoadingDialogLiveData() {
        return mIsShowLoadingDialogLiveData;
    }

    public LiveData<Integer> getRequestStatusMessageLiveData() {
        return mRequestStatusMessageLiveData;
    }

    public LiveData<List<String>> getCountryNamesLiveData() {
        // Kept in a field so getCountryCodeByCountryName can read its latest value; the mapping
        // below runs only while the returned LiveData has an active observer.
        mCountryListLiveData = mUserDataSource.getCountryList();
        return Transformations.map(mCountryListLiveData, new Function<Resource<List<Country>>, List<String>>() {
            @Override
            public List<String> apply(Resource<List<Country>> resource) {
                // While loading, the flag is posted true and an empty list is returned.
                if ("loading".equals(resource.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                    return Collections.emptyList();
                } else if ("success".equals(resource.getStatus()) && resource.getData() != null) {
                    List<String> countryNamesList = new ArrayList<>();
                    for (Country country : resource.getData()) {
                        countryNamesList.add(country.getCountryName());
                    }
                    mIsShowLoadingDialogLiveData.postValue(false);
                    return countryNamesList;
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    return Collections.emptyList();
                }
            }
        });
    }

    public void applyChanges(Context context) {
        // Without a user set through setUser, nothing is sent and only a short toast is shown.
        if (getUser() != null) {
            // The new user takes the current field values, an empty second argument, the language
            // from the context and the setUser user's time zone; its tokens are filled in later
            // from the stored user.
            final User user = UserMapper.createUser(mEmailText.getValue(), "",
                    mNameText.getValue(), mSurnameText.getValue(), mPhoneText.getValue(),
                    mCountryText.getValue(), LocaleHelper.getLongLanguage(context),
                    getUser().getTimeZone());
            final LiveData<User> userLiveData = mUserDataSource.getUser();
            // The stored user is read once: the observer removes itself at the first value, and if
            // that value is null no update is sent and the loading flag is not raised.
            userLiveData.observeForever(new Observer<User>() {
                @Override
                public void onChanged(@Nullable User fetchedUser) {
                    userLiveData.removeObserver(this);
                    if (fetchedUser != null) {
                        user.setToken(fetchedUser.getToken());
                        user.setRefreshToken(fetchedUser.getRefreshToken());
                        user.setIdentityId(fetchedUser.getIdentityId());
                        user.setAccessToken(fetchedUser.getAccessToken());
                        // The stored user's access token authorizes the request and is also copied
                        // onto the new user.
                        final LiveData<Resource<Integer>> userInfoLiveData = mUserDataSource.updateUserInfo(user, fetchedUser.getAccessToken());
                        userInfoLiveData.observeForever(new Observer<Resource<Integer>>() {
                            @Override
                            public void onChanged(@Nullable Resource<Integer> resource) {
                                if (resource != null) {
                                    // Loading re-posts true and keeps the observer attached; any
                                    // other non-null status removes it and clears the flag.
                                    if ("loading".equals(resource.getStatus())) {
                                        mIsShowLoadingDialogLiveData.postValue(true);
                                        return;
                                    } else {
                                        userInfoLiveData.removeObserver(this);
                                        mIsShowLoadingDialogLiveData.postValue(false);
                                        if ("success".equals(resource.getStatus())) {
                                            mEvcDataSource.getUserInfo();
                                            // The success message comes from a status object built
                                            // with 1, alongside a user-info refresh and the
                                            // success flag.
                                            mRequestStatusMessageLiveData.postValue(new UpdateUserInfoStatus(1).getStatusMessage());
                                            isUpdateSuccessfulLiveData.postValue(true);
                                        } else {
                                            // A failure posts the resource's Integer data to the
                                            // same LiveData the success message uses.
                                            mRequestStatusMessageLiveData.postValue(resource.getData());
                                        }
                                    }
                                }

                            }
                        });
                    }
                }
            });
            // Runs right after the observer is attached, before the update completes and whatever
            // its outcome; a null name or surname is joined as the text "null".
            mNewUserProfileName.setValue(user.getName() + " " + user.getSurName());
        } else {
            Toast.makeText(context, "there is no any user", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isTextFieldsNotEmpty() {
        // Name and surname are trimmed, so "   " counts as empty; email and country are not
        // trimmed, so a single space counts as filled.
        String name = mNameText.getValue() == null ? "" : mNameText.getValue().trim();
        String surname = mSurnameText.getValue() == null ? "" : mSurnameText.getValue().trim();
        return !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(surname)
                && !TextUtils.isEmpty(mEmailText.getValue())
                && !TextUtils.isEmpty(mCountryText.getValue());
    }

    private static boolean validateEmail(String email) {
        // Delegates to the Apache Commons EmailValidator singleton, which returns false for null.
        return EmailValidator.getInstance().isValid(email);
    }

    private boolean validatePhoneNumber(String number) {
        // An empty result, when no country matches, switches parsing to the device's default
        // region.
        String countryCode = getCountryCodeByCountryName(mCountryText.getValue());
        try {
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            final Phonenumber.PhoneNumber phoneNumber;
            // For example, with no matching country and a device region of DE, the number is
            // parsed as German and accepted if valid anywhere; with a matching phone code of 44 it
            // is parsed for GB and must be valid for GB.
            if (TextUtils.isEmpty(countryCode)) {
                phoneNumber = phoneUtil.parse(number, Locale.getDefault()
                        .getCountry());
            } else {
                phoneNumber = phoneUtil.parse(number,
                        phoneUtil.getRegionCodeForCountryCode(Integer.valueOf(countryCode)));
            }

            return (TextUtils.isEmpty(countryCode) ? phoneUtil.isValidNumber(phoneNumber)
                    : phoneUtil.isValidNumberForRegion(phoneNumber, phoneUtil.getRegionCodeForCountryCode(Integer.valueOf(countryCode))));

        } catch (NumberParseException e) {
            // Unparseable input is logged and reported as invalid instead of being thrown to the
            // caller.
            L.e("Error while parsing phone number" + e.getMessage());
            return false;
        }
    }

    private String getCountryCodeByCountryName(final String countryName) {
        // Until getCountryNamesLiveData has assigned this field, no country matches. Names must
        // match exactly, including case.
        if (mCountryListLiveData != null && mCountryListLiveData.getValue() != null
                && mCountryListLiveData.getValue().getData() != null) {
            // The first exact name match wins, and its phone code string is returned for the
            // caller to read as an integer.
            for (Country c : mCountryListLiveData.getValue().getData()) {
                if (c.getCountryName().equals(countryName)) {
                    return c.getPhoneCode();
                }
            }
        }
        return "";
    }
}
