package com.talvario.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talvario.sdk.CLog;

/**
 * The shared preferences of the SDK and the app (the app's default preferences, which its settings
 * screens write too). The SDK sets the context when it is built.
 */
public final class Sp {
    private static final String TAG = "Sp";

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private Sp() {
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SharedPreferences get() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("Sp used before the SDK was initialized");
        }
        return get(context);
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences get(Context context) {
        if (appContext == null) {
            init(context);
        }
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static void putSharedPreference(String key, boolean value, String tag) {
        get().edit().putBoolean(key, value).apply();
        CLog.v(tag, "put " + key + "=" + value);
    }

    public static void putSharedPreference(String key, int value, String tag) {
        get().edit().putInt(key, value).apply();
        CLog.v(tag, "put " + key + "=" + value);
    }

    public static void putSharedPreference(String key, long value, String tag) {
        get().edit().putLong(key, value).apply();
        CLog.v(tag, "put " + key + "=" + value);
    }

    public static void putSharedPreference(String key, float value, String tag) {
        get().edit().putFloat(key, value).apply();
        CLog.v(tag, "put " + key + "=" + value);
    }

    public static void putSharedPreference(String key, String value, String tag) {
        get().edit().putString(key, value).apply();
        CLog.v(tag, "put " + key + "=" + value);
    }

    /**
     * A boolean setting, whether a settings screen stored it as a boolean or as "true"/"false".
     */
    public static boolean getBooleanPreference(SharedPreferences sp, String key, boolean defaultValue) {
        try {
            return sp.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            String value = sp.getString(key, null);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        }
    }

    /**
     * A positive whole-number setting kept as a string (as list and text preferences store them):
     * an unset, unreadable or non-positive value gives the default, and values above max give max.
     */
    public static int getPreferenceAsPositiveInteger(SharedPreferences sp, int max, String key, String defaultValue) {
        int fallback = Integer.parseInt(defaultValue);
        int value;
        try {
            value = Integer.parseInt(sp.getString(key, defaultValue).trim());
        } catch (ClassCastException e) {
            value = sp.getInt(key, fallback);
        } catch (NumberFormatException | NullPointerException e) {
            CLog.w(TAG, "invalid value for " + key);
            value = fallback;
        }
        if (value <= 0) {
            value = fallback;
        }
        return Math.min(value, max);
    }
}
