package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;

/**
 * The one Configuration of the process.
 */
public final class AppConfiguration {
    @SuppressLint("StaticFieldLeak")
    private static Configuration configuration;
    private static ServiceConfiguration serviceConfiguration;

    private AppConfiguration() {
    }

    public static synchronized Configuration getConfiguration(Context context) {
        if (configuration == null) {
            configuration = new Configuration(context);
            if (serviceConfiguration != null) {
                configuration.apply(serviceConfiguration);
            }
        }
        return configuration;
    }

    /** Sets the app's key and server; called when the SDK is built. */
    public static synchronized Configuration initialize(Context context, ServiceConfiguration config) {
        serviceConfiguration = config;
        getConfiguration(context).apply(config);
        return configuration;
    }

    /** Builds the configuration again from what is stored and what the app configured. */
    public static synchronized void refreshConfig(Context context) {
        configuration = null;
        getConfiguration(context);
    }
}
