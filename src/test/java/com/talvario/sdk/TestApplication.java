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
        // The app runs in its default process, named as the package (Robolectric leaves ApplicationInfo.processName
        // unset, so WorkManager would take this process for a secondary one and run no work).
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
