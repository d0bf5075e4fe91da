package com.talvario.sdk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The plain application of the tests that don't boot the app: like DwApplication, it gives WorkManager its
 * configuration (the manifest turns WorkManager's own initializer off), which the SDK's sensor engine needs.
 */
public class TestApplication extends Application implements Configuration.Provider {
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
