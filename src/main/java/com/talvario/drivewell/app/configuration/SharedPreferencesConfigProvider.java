package com.talvario.drivewell.app.configuration;

import android.content.SharedPreferences;

import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/**
 * Persists a client configuration as a single JSON string in the supplied SharedPreferences and
 * reads it back. Saving converts any ClientConfiguration to JSON. Every read parses a fresh
 * JSONClientConfiguration, or yields null when nothing has been saved. The callback fetch runs
 * synchronously on the caller's thread.
 */
public class SharedPreferencesConfigProvider implements ConfigProvider {
    public static final String TAG = "SharedPreferencesConfigProvider";
    SharedPreferences mPrefs;
    protected static final String PREF_KEY_CONFIG = "ClientConfig";

    public SharedPreferencesConfigProvider(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    @Override
    public boolean saveConfiguration(ClientConfiguration config) {
        // Copies any ClientConfiguration into a JSON string first, so implementations other than
        // JSONClientConfiguration can be stored.
        String content = JSONClientConfiguration.fromConfig(config).toJSONString();
        // apply() writes asynchronously, so the true result does not confirm the disk write.
        mPrefs.edit().putString(PREF_KEY_CONFIG, content).apply();
        return true;
    }

    @Override
    public ClientConfiguration getCachedConfiguration() {
        // Returns null until the first save. Each call parses a new object, so changes to the
        // result are not stored.
        String content = mPrefs.getString(PREF_KEY_CONFIG, null);
        if (content != null) {
            return new JSONClientConfiguration(content);
        }
        return null;
    }

    @Override
    public Disposable fetchConfiguration(Consumer<ClientConfiguration> success, Consumer<Throwable> error) {
        try {
            // success may receive null when nothing is saved. Exceptions follow the same path as
            // in ResourcesConfigProvider, and the returned Disposable is always null.
            success.accept(getCachedConfiguration());
        }
        catch (Exception ex) {
            if (error != null) {
                try {
                    error.accept(ex);
                }
                catch (Throwable t) {
                    CLog.e(TAG, t.getMessage(), t);
                }
            }
        }
        return null;
    }

    @Override
    public boolean fetchIsSafeForMainthread() {
        return true;
    }

    @Override
    public ClientConfiguration fetchConfiguration() {
        return getCachedConfiguration();
    }

    public static int getNumDaysToKeepDrives() {
        // Reads "number_days_to_keep_trip" through the global Sp preferences, not through mPrefs.
        return Sp.getPreferenceAsPositiveInteger(Sp.get(), 60, "number_days_to_keep_trip", "30");
    }
}
