/*
 * Validates a password and its repeated entry as the user types and exposes three Boolean LiveData
 * flags: length is enough, the entries match, and both hold so a reset is allowed. Each setter
 * stores its text synchronously, then posts flags recomputed from the stored values.
 */
package com.welderia.drivegreen.view.viewmodel.login;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

@Deprecated
public class PasswordViewModel extends ViewModel {
    public static final int MIN_PASSWORD_LENGTH = 8;

    private MutableLiveData<String> mPasswordText;
    private MutableLiveData<String> mPasswordAgainText;
    private MutableLiveData<Boolean> isPasswordValid;
    private MutableLiveData<Boolean> isPasswordAgainValid;
    private MutableLiveData<Boolean> isPasswordCanBeReset;

    public PasswordViewModel() {
        mPasswordText = new MutableLiveData<>();
        mPasswordAgainText = new MutableLiveData<>();
        isPasswordValid = new MutableLiveData<>();
        isPasswordAgainValid = new MutableLiveData<>();
        isPasswordCanBeReset = new MutableLiveData<>();
    }

    /**
     * setValue stores the text at once so the validators below read the new value, which ties this
     * call to the main thread. The flags are posted and reach observers later.
     */
    public void setPasswordText(String text) {
        mPasswordText.setValue(text);
        isPasswordValid.postValue(isPasswordLengthProper());
        isPasswordCanBeReset.postValue(validatePasswordReset());
    }

    public void setPasswordAgainText(String text) {
        mPasswordAgainText.setValue(text);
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
     * The emptiness checks run first, so the length check is reached only when both texts are
     * non-empty. Example: "abcd1234" (8 chars) with repeat "abcd1234" gives true; with repeat
     * "abcd123" it gives false because the entries differ.
     */
    private boolean validatePasswordReset() {
        return !TextUtils.isEmpty(mPasswordText.getValue())
                && !TextUtils.isEmpty(mPasswordAgainText.getValue())
                && validatePasswords()
                && isPasswordLengthProper();
    }

    private boolean isPasswordLengthProper() {
        return mPasswordText.getValue().length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * A null password gives false, and so does a null repeat, because equals with null is false.
     */
    private boolean validatePasswords() {
        return mPasswordText.getValue() != null
                && mPasswordText.getValue().equals(mPasswordAgainText.getValue());
    }
}
