package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the phone's battery settings, where the user can keep the app from being put to sleep
 * (Samsung's "sleeping apps" among others).
 */
public class SleepySamsungHelper {
    @SuppressLint("StaticFieldLeak")
    private static SleepySamsungHelper instance;

    private SleepySamsungHelper() {
    }

    public static synchronized SleepySamsungHelper get(Context context) {
        if (instance == null) {
            instance = new SleepySamsungHelper();
        }
        return instance;
    }

    public void displayBatterySettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
