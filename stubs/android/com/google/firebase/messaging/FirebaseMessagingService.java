// Stand-in for Firebase Cloud Messaging's service (Google's push servers can't be had here): a plain
// Android Service. Each start delivers one push: the intent's extras become the message data, except
// EXTRA_TITLE and EXTRA_BODY, which make its notification part. onMessageReceived runs on a background
// thread, as with the real service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public static final String EXTRA_TITLE = "gcm.notification.title";
    public static final String EXTRA_BODY = "gcm.notification.body";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Map<String, String> data = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (!EXTRA_TITLE.equals(key) && !EXTRA_BODY.equals(key)) {
                    data.put(key, String.valueOf(extras.get(key)));
                }
            }
        }
        final RemoteMessage message = extras == null ? new RemoteMessage(data, null, null)
                : new RemoteMessage(data, extras.getString(EXTRA_TITLE), extras.getString(EXTRA_BODY));
        new Thread(() -> {
            onMessageReceived(message);
            stopSelf(startId);
        }, "FirebaseMessaging").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
