/*
 * Saves a chosen language to the stored user's profile and reports the outcome through LiveData.
 * applyChanges raises the loading flag and reads the current user once. It sets that user's
 * language title and sends an update authorized by the user's access token. When the update
 * reaches a final status it clears the flag, then either refreshes user info and publishes the
 * chosen code or publishes the result's data as an error value. Observers are attached with
 * observeForever and each removes itself, so no lifecycle owner is involved.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.data.net.Resource;

import javax.inject.Inject;

public class LanguageSettingsViewModel extends ViewModel {

    @Inject
    EvcDataSource mEvcDataSource;

    @Inject
    UserDataSource mUserDataSource;

    /**
     * Receives the code only after a successful update; the setValue call relies on LiveData
     * delivering observer callbacks on the main thread.
     */
    private MutableLiveData<String> mCurrentLanguageCode = new MutableLiveData<>();

    private MutableLiveData<Boolean> isShowLoadingDialog = new MutableLiveData<>();

    /**
     * Carries the Integer data of an update that finished with a status other than loading or
     * success.
     */
    private MutableLiveData<Integer> mErrorMessageStringResLiveData = new MutableLiveData<>();

    public LiveData<String> getLanguageCode() {
        return mCurrentLanguageCode;
    }

    public LiveData<Boolean> getIsShowLoadingDialog() {
        return isShowLoadingDialog;
    }

    public LiveData<Integer> getErrorMessageStringResLiveData() {
        return mErrorMessageStringResLiveData;
    }

    public void applyChanges(String checkedLanguageTitle,String checkedLanguageCode) {
        updateUserInfo(checkedLanguageTitle,checkedLanguageCode);
    }

    private void updateUserInfo(final String checkedLanguageTitle,final String checkedLanguageCode) {
        isShowLoadingDialog.postValue(true);
        final LiveData<User> userLiveData = mUserDataSource.getUser();
        // Only the first user value is used: the observer removes itself at once, so later user
        // changes do not send more updates.
        userLiveData.observeForever(new Observer<User>() {
            @Override
            public void onChanged(@Nullable User user) {
                userLiveData.removeObserver(this);
                if (user != null) {
                    // Only the title goes onto the user object; the code is not stored on it and
                    // is published only after success.
                    user.setLanguageTitle(checkedLanguageTitle);

                    final LiveData<Resource<Integer>> updateUserInfoLiveData =
                            mUserDataSource.updateUserInfo(user, user.getAccessToken());
                    updateUserInfoLiveData.observeForever(new Observer<Resource<Integer>>() {
                        @Override
                        public void onChanged(@Nullable Resource<Integer> resource) {
                            // A null resource is ignored and the observer stays attached.
                            if (resource != null) {
                                // Loading keeps the observer attached until a final status
                                // arrives.
                                if ("loading".equals(resource.getStatus())) {
                                    return;
                                } else {
                                    // Every status other than loading is treated as final, so the
                                    // observer is removed and the dialog flag cleared before the
                                    // branch on success.
                                    updateUserInfoLiveData.removeObserver(this);
                                    isShowLoadingDialog.postValue(false);
                                    if ("success".equals(resource.getStatus())) {
                                        mEvcDataSource.getUserInfo();
                                        mCurrentLanguageCode.setValue(checkedLanguageCode);
                                    } else {
                                        mErrorMessageStringResLiveData.postValue(resource.getData());
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // With no stored user nothing is sent, and the flag is cleared so the loading
                    // dialog does not stay up.
                    isShowLoadingDialog.postValue(false);
                }
            }
        });

    }

}
