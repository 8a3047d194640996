// Stand-in for Firebase Instance ID (Google's servers can't be had here): the token is made once on
// the device and kept in the app's SharedPreferences. Making it starts the app's token service with
// ACTION_TOKEN_REFRESH, as the real library reports a first token.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    /**
     * Action of the intent that starts the app's FirebaseInstanceIdService when a token is made.
     */
    public static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final String PREFERENCES = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Null while no application runs.
     */
    public synchronized String getToken() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return null;
        }
        SharedPreferences preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
            application.startService(new Intent(ACTION_TOKEN_REFRESH).setPackage(application.getPackageName()));
        }
        return token;
    }
}
