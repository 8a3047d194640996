/*
 * Holds three on/off notification preferences (enabled, sound and vibrate) as LiveData that the
 * screen sets and observes. Each enable method writes with setValue, so it must be called on the
 * main thread. Values live only in this view model, and each stays unset (null) until its first
 * write.
 */
package com.welderia.drivegreen.view.viewmodel.navigation.settings;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class NotificationSettingsViewModel extends ViewModel {

    private MutableLiveData<Boolean> isNotificationsEnabled = new MutableLiveData<>();

    private MutableLiveData<Boolean> isNotificationsSoundEnabled = new MutableLiveData<>();

    private MutableLiveData<Boolean> isNotificationsVibrateEnabled = new MutableLiveData<>();

    public void enableNotifications(boolean isEnabled) {
        isNotificationsEnabled.setValue(isEnabled);
    }

    public void enableNotificationsSound(boolean isEnabled) {
        isNotificationsSoundEnabled.setValue(isEnabled);
    }

    public void enableNotificationsVibrate(boolean isEnabled) {
        isNotificationsVibrateEnabled.setValue(isEnabled);
    }

    public LiveData<Boolean> getIsNotificationsEnabled() {
        return isNotificationsEnabled;
    }

    public LiveData<Boolean> getIsNotificationsSoundEnabled() {
        return isNotificationsSoundEnabled;
    }

    public LiveData<Boolean> getIsNotificationsVibrateEnabled() {
        return isNotificationsVibrateEnabled;
    }
}
