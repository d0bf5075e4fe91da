package com.talvario.drivewell.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preference stores: the main one, and a retained one for flags that must outlive a
 * logout (permission requests made, dialogs already shown). Both are opened on the first
 * get(Context), which the application and every
 * activity make in onCreate; later calls may use get() and getRetainedSp().
 */
public final class AppPrefs {
    public static final String PREFS_NAME = "com.talvario.drivewell.APP_PREFS";
    public static final String RETAINED_PREFS_NAME = "com.talvario.drivewell.RETAINED_APP_PREFS";

    private static SharedPreferences sPrefs;
    private static SharedPreferences sRetainedPrefs;

    private AppPrefs() {
    }

    public static synchronized SharedPreferences get(Context context) {
        if (sPrefs == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            sRetainedPrefs = appContext.getSharedPreferences(RETAINED_PREFS_NAME, Context.MODE_PRIVATE);
        }
        return sPrefs;
    }

    public static SharedPreferences get() {
        return sPrefs;
    }

    public static SharedPreferences getRetainedSp() {
        return sRetainedPrefs;
    }
}
