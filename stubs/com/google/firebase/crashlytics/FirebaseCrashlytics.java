// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics), which this registry does not serve.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports nothing: the custom keys and log messages it gets are written to the log and kept, each
 * message stamped with the milliseconds since this instance started, so a run or a test can see them.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private final long startTime = System.currentTimeMillis();
    private final Map<String, String> customKeys = new HashMap<>();
    private final List<String> logs = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "setCustomKey " + key + "=" + value);
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }

    public void log(String message) {
        String line = (System.currentTimeMillis() - startTime) + " " + message;
        Log.d(TAG, "log " + line);
        synchronized (logs) {
            logs.add(line);
        }
    }

    /** The custom keys set so far (stand-in only). */
    public Map<String, String> getCustomKeys() {
        synchronized (customKeys) {
            return new HashMap<>(customKeys);
        }
    }

    /** The log messages so far, oldest first, each after its elapsed milliseconds (stand-in only). */
    public List<String> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }
}
