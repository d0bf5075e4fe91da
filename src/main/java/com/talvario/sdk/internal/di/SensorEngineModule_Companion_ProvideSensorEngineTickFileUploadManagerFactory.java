/*
 * Supplies the TickFileUploadManager that
 * SensorEngineModule.Companion.provideSensorEngineTickFileUploadManager takes from a SensorEngine
 * resolved on each get(); nothing is cached in this class.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import api.SensorEngine;
import api.TickFileUploadManager;

import javax.inject.Provider;
public final class SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory implements Factory<TickFileUploadManager> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(Provider<SensorEngine> provider) {
        this.sensorEngineProvider = provider;
    }

    @Override
    public TickFileUploadManager get() {
        return provideSensorEngineTickFileUploadManager(this.sensorEngineProvider.get());
    }

    /**
     * Returns a new factory on each call, wrapping the given Provider without resolving it.
     */
    public static SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory create(Provider<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(provider);
    }

    public static TickFileUploadManager provideSensorEngineTickFileUploadManager(SensorEngine sensorEngine) {
        TickFileUploadManager manager = SensorEngineModule.Companion.provideSensorEngineTickFileUploadManager(sensorEngine);
        // A null manager from the module becomes a NullPointerException here, so get() never
        // returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
