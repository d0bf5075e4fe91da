package com.talvario.drivewell.app.configuration;

import e8.b_2;

import f8.e_2;

/**
 * Source for one config type. getCachedConfiguration returns null when nothing is cached, and
 * callers treat that as "no stored config".
 */
public interface ConfigProvider {
    ClientConfiguration fetchConfiguration();

    b_2 fetchConfiguration(e_2<ClientConfiguration> onSuccess, e_2<Throwable> onError);

    ClientConfiguration getCachedConfiguration();

    boolean fetchIsSafeForMainthread();

    boolean saveConfiguration(ClientConfiguration config);
}
