// Stand-in for Firebase's FirebaseInstanceIdService (not in the served firebase-iid): a plain Android
// Service that calls onTokenRefresh on the main thread each time it is started, e.g. by
// FirebaseInstanceId when it makes a token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
