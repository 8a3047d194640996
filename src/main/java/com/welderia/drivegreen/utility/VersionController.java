/*
 * Checks whether a newer app build is published by reading three Remote Config keys: the latest
 * version number, the minimum compatible version and the store URL. It compares these with the
 * version code given to the constructor. checkUpdate starts an asynchronous fetch; when the fetch
 * completes, the fetched values are activated and read. The Listener then receives at most one of
 * onFail, noAvailableUpdate or updateAvailable.
 */
package com.welderia.drivegreen.utility;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class VersionController {
    private static final String CONFIG_STORE_VERSION =  "current_version";
    private static final String CONFIG_MINIMUM_COMPATIBLE_VERSION = "minimum_compatible_version";
    private static final String CONFIG_STORE_URL = "store_url";
    public static final String TAG = "VersionController";

    private int currentAppVersion;
    private Listener listener;
    private boolean showLog = false;
    /**
     * Passed to fetch as the cache expiration in seconds; a cached result younger than this is
     * reused instead of a network fetch.
     */
    private int cacheTime;


    public interface Listener {

        void onFail();

        void noAvailableUpdate();

        void updateAvailable(boolean forceUpdate, long latestVersion, String storeUrl);
    }

    public VersionController(Listener listener, int currentAppVersion, int cacheTime){
        this.listener = listener;
        this.currentAppVersion = currentAppVersion;
        this.cacheTime = cacheTime;
    }

    public void checkUpdate(String storeUrl){
        fetchRemoteConfig(storeUrl);
    }


    public void showLogs(boolean showLog){
        this.showLog = showLog;
    }

    private void fetchRemoteConfig(String storeUrl){
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        final Map<String, Object> defaultConfigMap = new HashMap<>();
        // Defaults apply when a key is missing remotely. Version 0 never exceeds a positive app
        // version, so a missing key leads to noAvailableUpdate, and the store URL falls back to
        // the caller's value.
        defaultConfigMap.put(CONFIG_STORE_VERSION, 0);
        defaultConfigMap.put(CONFIG_MINIMUM_COMPATIBLE_VERSION, 0);
        defaultConfigMap.put(CONFIG_STORE_URL, storeUrl);

        firebaseRemoteConfig.setDefaults((defaultConfigMap));

        Task<Void> fetchTask = firebaseRemoteConfig.fetch(cacheTime);
        fetchTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    if (showLog) {
                        Log.d(TAG, "remote config is fetched.");
                    }
                    // Values must be activated before the getters below return the fetched values
                    // instead of the previously active or default ones.
                    firebaseRemoteConfig.activateFetched();
                    // get all values from Firebase
                    long storeVersion = firebaseRemoteConfig.getLong(CONFIG_STORE_VERSION);
                    long minCompatibleVersion = firebaseRemoteConfig.getLong(CONFIG_MINIMUM_COMPATIBLE_VERSION);
                    String storeUrl = firebaseRemoteConfig.getString(CONFIG_STORE_URL);
                    if (showLog) {
                        Log.d(TAG, "store version" + storeVersion);
                    }
                    if (showLog) {
                        Log.d(TAG, "min compatible version" + minCompatibleVersion);
                    }
                    if (showLog) {
                        Log.d(TAG, "store url" + storeUrl);
                    }

                    // compare versions
                    controlVersion(storeVersion, minCompatibleVersion, storeUrl);

                } else {
                    // With no listener, a failure is neither logged nor reported.
                    if(listener != null) {
                        if (showLog) {
                            Log.e(TAG, "error:", task.getException());
                        }
                        listener.onFail();
                    }
                }
            }
        });
    }

    private void controlVersion(long storeVersion, long minCompatibleVersion, String storeUrl) {
        // get app current version
        int currentVersion = getAppVersion();

        // compare
        if (compareVersion(currentVersion, storeVersion)) {

            if(listener != null) {
                // Force is decided only once an update exists, e.g. app 12, store 15, minimum 13 →
                // updateAvailable(true, 15, url), while minimum 10 → false. If the store version
                // is 12 or lower, the minimum is ignored and noAvailableUpdate is sent.
                boolean forceUpdate = (minCompatibleVersion > currentVersion);

                listener.updateAvailable(forceUpdate, storeVersion, storeUrl);
            }

        } else {
            if(listener != null) {
                listener.noAvailableUpdate();
            }
        }

    }

    private int getAppVersion(){
        return this.currentAppVersion;
    }

    /**
     * Strictly greater: an equal store version means no update.
     */
    private boolean compareVersion(int appVersion, long webVersion){
        return (webVersion > appVersion);
    }

}
