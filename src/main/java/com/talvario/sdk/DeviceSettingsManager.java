/*
 * Each of the three notification choices is a boolean in the SDK's shared preferences, and each
 * reads true until the user sets it. The gyroscope check asks the SensorManager on every call and
 * keeps nothing.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.talvario.sdk.util.Sp;

/**
 * The user's notification choices on this phone, and what the phone can sense.
 */
public class DeviceSettingsManager extends AbstractManager {
    private static final String KEY_NEW_RESULTS = "com.talvario.sdk.NOTIFY_ON_NEW_RESULTS";
    private static final String KEY_NEW_BADGE = "com.talvario.sdk.NOTIFY_ON_NEW_BADGE";
    private static final String KEY_NEW_FRIEND_REQUESTS = "com.talvario.sdk.NOTIFY_ON_NEW_FRIEND_REQUESTS";

    public DeviceSettingsManager(Model model) {
        super(model);
    }

    private SharedPreferences prefs() {
        return Sp.get();
    }

    public boolean isNotifyOnNewResults() {
        return prefs().getBoolean(KEY_NEW_RESULTS, true);
    }

    public void setNotifyOnNewResults(boolean notify) {
        // apply writes to disk in the background, but the in-memory value changes at once, so the
        // matching getter called right after already sees the new choice.
        prefs().edit().putBoolean(KEY_NEW_RESULTS, notify).apply();
    }

    public boolean isNotifyOnNewBadge() {
        return prefs().getBoolean(KEY_NEW_BADGE, true);
    }

    public void setNotifyOnNewBadge(boolean notify) {
        prefs().edit().putBoolean(KEY_NEW_BADGE, notify).apply();
    }

    public boolean isNotifyOnNewFriendRequests() {
        return prefs().getBoolean(KEY_NEW_FRIEND_REQUESTS, true);
    }

    public void setNotifyOnNewFriendRequests(boolean notify) {
        prefs().edit().putBoolean(KEY_NEW_FRIEND_REQUESTS, notify).apply();
    }

    /** Whether the phone has a gyroscope. */
    public boolean hasGyro() {
        // context is inherited from AbstractManager; a missing SensorManager counts as having no
        // gyroscope.
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }
}
