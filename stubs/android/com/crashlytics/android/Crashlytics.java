// Stand-in for Crashlytics (library not served here): a kit that Fabric.with takes, and log() writes
// the message to android.util.Log instead of a crash report.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
