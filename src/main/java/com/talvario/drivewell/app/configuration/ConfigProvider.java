/*
 * Contract for a source of one configuration type: a blocking or callback-based fetch, a cached
 * copy, saving, and whether fetching may run on the main thread.
 */
package com.talvario.drivewell.app.configuration;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public interface ConfigProvider {
    ClientConfiguration fetchConfiguration();

    Disposable fetchConfiguration(Consumer<ClientConfiguration> onSuccess, Consumer<Throwable> onError);

    ClientConfiguration getCachedConfiguration();

    boolean fetchIsSafeForMainthread();

    boolean saveConfiguration(ClientConfiguration config);
}
