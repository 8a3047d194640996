/*
 * Links a refreshed Firebase Cloud Messaging token to the stored user. On each refresh,
 * onTokenRefresh gets the notification and user data sources from the application's injected
 * AppComponent, reads the new token and hands all three to registerTokenForUser. That method is
 * static and takes its sources as arguments: it reads the current user first and asks the
 * notification source to link the device only when a user exists. A missing source, an empty token
 * or no user ends the chain with only a log line.
 */
package com.welderia.drivegreen.service;

import android.app.Application;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welderia.drivegreen.data.NotificationDataSource;
import com.welderia.drivegreen.data.UserDataSource;
import com.welderia.drivegreen.data.entity.User;
import com.welderia.drivegreen.di.HasInjectedComponent;
import com.welderia.drivegreen.di.application.AppComponent;
import com.welderia.drivegreen.utility.L;
import com.welderia.drivegreen.utility.LiveDataUtil;

/**
 * Firebase token service.
 * Links the refreshed token with the current user.
 */
public class FirebaseInstanceIdService extends com.google.firebase.iid.FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        NotificationDataSource notificationSource=getNotificationSource();
        UserDataSource userSource=getUserSource();
        // Both sources are needed; if either getter returned null the token is not read and
        // nothing is linked.
        if(notificationSource != null && userSource !=null){
            String firebaseRefreshedToken = FirebaseInstanceId.getInstance().getToken();

            L.d("FCM Token refreshed");
            registerTokenForUser(notificationSource,userSource,firebaseRefreshedToken);
        }else L.e("Can not get notification sources!");
    }

    @Nullable
    private NotificationDataSource getNotificationSource() {
        // Returns null with an error log unless the Application implements HasInjectedComponent
        // and its component is an AppComponent.
        Application application = getApplication();
        NotificationDataSource notificationDataSource = null;
        if(application instanceof HasInjectedComponent){
            Object injectedComponent = ((HasInjectedComponent) application).getInjectedComponent();
            if(injectedComponent instanceof AppComponent){
                notificationDataSource=((AppComponent) injectedComponent).notificationDataSource();
            }else L.e("App component instance wrong type!");
        }else L.e("App must have the component!");
        return notificationDataSource;
    }

    @Nullable
    private UserDataSource getUserSource() {
        Application application = getApplication();
        UserDataSource userDataSource = null;
        if(application instanceof HasInjectedComponent){
            Object injectedComponent = ((HasInjectedComponent) application).getInjectedComponent();
            if(injectedComponent instanceof AppComponent){
                userDataSource = ((AppComponent) injectedComponent).userDataSource();
            }else L.e("App component instance wrong type!");
        }else L.e("App must have the component!");
        return userDataSource;
    }

    public static void registerTokenForUser(final NotificationDataSource notificationSource,final UserDataSource userSource , final String firebaseRefreshedToken){
        // TextUtils.isEmpty covers both null and "", so neither reaches the data sources.
        if(TextUtils.isEmpty(firebaseRefreshedToken)){
            L.e("Token is null");
            return;
        }
        // Linking is chained inside the user observer, so it waits for the user value and runs
        // only after it arrives.
        LiveDataUtil.singleCallUnsafe(userSource.getUser(), new Observer<User>() {
            @Override
            public void onChanged(@Nullable final User user) {
                if(user != null) {
                    // The refreshed token is passed for both token arguments of
                    // linkDeviceWithUser; the Boolean result is only logged.
                    LiveDataUtil.singleCallUnsafe(notificationSource.linkDeviceWithUser(user, firebaseRefreshedToken, firebaseRefreshedToken), new Observer<Boolean>() {
                        @Override
                        public void onChanged(@Nullable Boolean aBoolean) {
                            L.e("Token registered " + aBoolean);
                        }
                    });
                }else L.e("User is not exist");
            }
        });
    }
}
