/*
 * Logging out deletes notification, history, user and Evc records through the given data sources,
 * then signs out through GoogleAuthManager. When the agreement is declined, only notification,
 * user and Evc records are cleared, null sources are skipped and no sign-out happens.
 */
package com.welderia.drivegreen.data.net.utility;

import android.content.Context;

import com.welderia.drivegreen.data.EvcDataSource;
import com.welderia.drivegreen.data.HistoryDataSource;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.net.api.auth.manager.GoogleAuthManager;

/**
 * Clears the locally stored data records on logout.
 */
public class LogoutAction {

    /**
     * All five arguments are dereferenced, so none may be null here.
     */
    public void logout(UserDataSource userDataSource, EvcDataSource evcDataSource, NotificationDataSource notificationDataSource, HistoryDataSource historyDataSource, Context context) {
        notificationDataSource.deleteAllRecords();

        historyDataSource.deleteAllRecords();
        userDataSource.deleteUserRecords();
        evcDataSource.deleteAllRecords();

        // A fresh GoogleAuthManager is made on each logout; this class keeps no state of its own.
        GoogleAuthManager authManager = new GoogleAuthManager();
        authManager.signOut(context);
    }

    public void logoutBecauseDeclinedOfAgreement(UserDataSource userDataSource, EvcDataSource evcDataSource, NotificationDataSource notificationDataSource) {
        if (notificationDataSource != null) {
            notificationDataSource.deleteAllRecords();
        }
        if (userDataSource != null) {
            userDataSource.deleteUserRecords();
        }

        if (evcDataSource != null) {
            evcDataSource.deleteAllRecords();
        }
    }
}
