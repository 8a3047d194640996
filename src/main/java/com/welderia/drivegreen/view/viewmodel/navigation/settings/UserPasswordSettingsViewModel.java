/*
 * Holds the state of a change-password form and runs the change request. Each text setter stores
 * its text synchronously and then posts two flags: whether that field is long enough, and whether
 * the whole form may be submitted. applyChanges sends both passwords through the charger data
 * source. A single observer field follows the response, toggles the loading dialog, and when the
 * request ends posts a toast message and a changed flag.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.user.status.ChangePasswordStatus;
import com.welderia.drivegreen.utility.PasswordUtility;

import javax.inject.Inject;

public class UserPasswordSettingsViewModel extends ViewModel {
    /**
     * Both fields are checked with >=, so a seven-character password fails and an eight-character
     * one passes.
     */
    public static final int MIN_PASSWORD_LENGTH = 8;

    @Inject
    UserDataSource mUserDataSource;

    @Inject
    EvcDataSource mEvcDataSource;

    private MutableLiveData<Boolean> mIsShowLoadingDialogLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> mToastMessageLiveData = new MutableLiveData<>();

    /**
     * Each setter uses setValue so the submit check can read both texts back with getValue in the
     * same call; as a result the setters must run on the main thread.
     */
    private MutableLiveData<String> mOldPasswordText = new MutableLiveData<>();
    private MutableLiveData<String> mNewPasswordText = new MutableLiveData<>();
    private MutableLiveData<Boolean> isOldPasswordValid = new MutableLiveData<>();
    private MutableLiveData<Boolean> isNewPasswordValid = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPasswordCanBeChanged = new MutableLiveData<>();
    private MutableLiveData<Boolean> isPasswordChanged = new MutableLiveData<>();

    private LiveData<Resource<Integer>> mChangePasswordLiveData;

    public void setOldPasswordText(String text) {
        mOldPasswordText.setValue(text);
        isOldPasswordValid.postValue(isPasswordLengthProper(text));
        // Submit is allowed only if both texts have at least eight characters, PasswordUtility
        // returns 0 for the new text, and the new text has no leading or trailing space. For
        // example, old "secret12" and new " newpass9" give false because of the leading space.
        boolean newPwIsOK = isPasswordLengthProper(mOldPasswordText.getValue())
                && isPasswordLengthProper(mNewPasswordText.getValue())
                && PasswordUtility.passwordValidation(mNewPasswordText.getValue()) == 0
                && !isPasswordContainsUnexceptableBlank(mNewPasswordText.getValue());
        isPasswordCanBeChanged.postValue(newPwIsOK);
    }

    public void setNewPasswordText(String text) {
        mNewPasswordText.setValue(text);
        isNewPasswordValid.postValue(isPasswordLengthProper(text));
        // Same check as in the old-password setter, so the flag stays current whichever field
        // changed last.
        boolean newPwIsOK = isPasswordLengthProper(mOldPasswordText.getValue())
                && isPasswordLengthProper(mNewPasswordText.getValue())
                && PasswordUtility.passwordValidation(mNewPasswordText.getValue()) == 0
                && !isPasswordContainsUnexceptableBlank(mNewPasswordText.getValue());
        isPasswordCanBeChanged.postValue(newPwIsOK);
    }

    public LiveData<Boolean> getIsOldPasswordValid() {
        return isOldPasswordValid;
    }

    public LiveData<Boolean> getIsNewPasswordValid() {
        return isNewPasswordValid;
    }

    public LiveData<Boolean> getIsPasswordCanBeChanged() {
        return isPasswordCanBeChanged;
    }

    public LiveData<Boolean> getIsPasswordChanged() {
        return isPasswordChanged;
    }

    private static boolean isPasswordLengthProper(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * Null counts as blank, so a missing new password blocks submission; spaces inside the text
     * are allowed because only the first and last characters are checked.
     */
    private static boolean isPasswordContainsUnexceptableBlank(String password) {
        return password == null
                || password.startsWith(" ")
                || password.endsWith(" ");
    }

    public LiveData<Boolean> getIsShowLoadingDialogLiveData() {
        return mIsShowLoadingDialogLiveData;
    }

    public LiveData<Integer> getToastMessageLiveData() {
        return mToastMessageLiveData;
    }

    /**
     * The returned LiveData is kept in a field so the shared observer can detach from it once a
     * final status arrives.
     */
    public void applyChanges() {
        mChangePasswordLiveData = mEvcDataSource.changePassword(mOldPasswordText.getValue(), mNewPasswordText.getValue());
        mChangePasswordLiveData.observeForever(mChangePasswordObserver);
    }

    /**
     * A field initializer creates this with the ViewModel, so it exists before any applyChanges
     * call. "loading" shows the dialog, and any other status hides it and detaches. Only "success"
     * with data 1 counts as changed and posts the message of ChangePasswordStatus(1). Every other
     * outcome posts the response data as the toast value together with a false changed flag.
     */
    private Observer<Resource<Integer>> mChangePasswordObserver = new Observer<Resource<Integer>>() {
        @Override
        public void onChanged(@Nullable Resource<Integer> response) {
            if (response != null) {
                if ("loading".equals(response.getStatus())) {
                    mIsShowLoadingDialogLiveData.postValue(true);
                } else {
                    mIsShowLoadingDialogLiveData.postValue(false);
                    mChangePasswordLiveData.removeObserver(mChangePasswordObserver);
                    if ("success".equals(response.getStatus()) &&
                            1 == response.getData().intValue()) {
                        mToastMessageLiveData.postValue(new ChangePasswordStatus(1).getStatusMessage());
                        isPasswordChanged.postValue(true);
                    } else {
                        mToastMessageLiveData.postValue(response.getData());
                        isPasswordChanged.postValue(false);
                    }
                }
            }
        }
    };
}
