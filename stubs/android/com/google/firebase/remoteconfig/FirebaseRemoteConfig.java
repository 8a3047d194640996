// Stand-in for Firebase Remote Config (library not served here): fetch reads the values a run provides
// from the file or http(s) URL named by the system property drivegreen.remoteconfig, a JSON object or
// a properties file; with the property unset a fetch brings nothing new and the defaults stay.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /**
     * System property naming where fetch reads the values: a file path or an http(s) URL.
     */
    public static final String SOURCE_PROPERTY = "drivegreen.remoteconfig";

    private static FirebaseRemoteConfig sInstance;

    private final Application mApplication;
    private final Map<String, String> mDefaults = new HashMap<>();
    private Map<String, String> mActive = new HashMap<>();
    private Map<String, String> mFetched;
    private long mLastFetchMillis = -1;

    private FirebaseRemoteConfig(Application application) {
        mApplication = application;
    }

    /**
     * One instance per running application, as the real one belongs to the app.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new FirebaseRemoteConfig(application);
        }
        return sInstance;
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        mDefaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getValue() != null) {
                mDefaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * Reads the values on a background thread; within cacheExpirationSeconds of the last fetch it
     * succeeds at once without reading again. A source that cannot be read or parsed fails the task.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        synchronized (this) {
            if (mLastFetchMillis >= 0 && System.currentTimeMillis() - mLastFetchMillis < cacheExpirationSeconds * 1000) {
                return Tasks.forResult(null);
            }
        }
        final TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                Map<String, String> values = read(System.getProperty(SOURCE_PROPERTY));
                synchronized (FirebaseRemoteConfig.this) {
                    if (values != null) {
                        mFetched = values;
                    }
                    mLastFetchMillis = System.currentTimeMillis();
                }
                result.setResult(null);
            } catch (IOException | JSONException e) {
                result.setException(e);
            }
        }, "RemoteConfigFetch").start();
        return result.getTask();
    }

    /**
     * Makes the last fetched values the active ones; false when nothing new was fetched.
     */
    public synchronized boolean activateFetched() {
        if (mFetched == null) {
            return false;
        }
        mActive = mFetched;
        mFetched = null;
        return true;
    }

    /**
     * The active value, else the default, else "".
     */
    public synchronized String getString(String key) {
        if (mActive.containsKey(key)) {
            return mActive.get(key);
        }
        return mDefaults.containsKey(key) ? mDefaults.get(key) : "";
    }

    /**
     * 0 when the value is not a whole number.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> read(String source) throws IOException, JSONException {
        if (source == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (InputStream in = source.startsWith("http://") || source.startsWith("https://")
                ? new URL(source).openStream() : new FileInputStream(source);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                text.append(line).append('\n');
            }
        }
        Map<String, String> values = new HashMap<>();
        if (text.toString().trim().startsWith("{")) {
            JSONObject json = new JSONObject(text.toString());
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key).toString());
            }
        } else {
            Properties properties = new Properties();
            properties.load(new StringReader(text.toString()));
            for (String key : properties.stringPropertyNames()) {
                values.put(key, properties.getProperty(key));
            }
        }
        return values;
    }
}
