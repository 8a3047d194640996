/*
 * Bundles the user, charger and notification data sources with the raw charger-event JSON so one
 * object carries everything showNotificationForUser needs into the main-thread runnable. All
 * fields are final and set once in the constructor.
 */
package com.welderia.drivegreen.service;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;

/**
 * Contains the repositories and the raw push JSON needed to show a push notification.
 */
class PushSourcesProvider {
    private final UserDataSource mUserDataSource;
    private final EvcDataSource mEvcDataSource;
    /**
     * May be null: onMessageReceived does not check it, and showNotificationForUser skips saving
     * the record when it is.
     */
    private final NotificationDataSource mNotificationSource;
    private final String mJsonString;

    PushSourcesProvider(UserDataSource userDataSource, EvcDataSource evcDataSource, NotificationDataSource notificationSource, String jsonString) {
        mUserDataSource = userDataSource;
        mEvcDataSource = evcDataSource;
        mNotificationSource = notificationSource;
        mJsonString = jsonString;
    }

    UserDataSource getUserDataSource() {
        return mUserDataSource;
    }

    EvcDataSource getEvcDataSource() {
        return mEvcDataSource;
    }

    NotificationDataSource getNotificationSource() {
        return mNotificationSource;
    }

    String getJsonString() {
        return mJsonString;
    }
}
