/*
 * Supplies the ManualStateManager that
 * SensorEngineModule.Companion.provideSensorEngineManualStateManager takes from a SensorEngine,
 * which is resolved from its Provider on each get().
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import api.ManualStateManager;
import api.SensorEngine;

import javax.inject.Provider;
public final class SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory implements Factory<ManualStateManager> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(Provider<SensorEngine> provider) {
        // Only stores the Provider; no SensorEngine is built until get() is called.
        this.sensorEngineProvider = provider;
    }

    @Override
    public ManualStateManager get() {
        return provideSensorEngineManualStateManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory create(Provider<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(provider);
    }

    /**
     * Static so that callers holding a SensorEngine can skip the factory instance; the non-null
     * check still runs and throws NullPointerException on a null manager.
     */
    public static ManualStateManager provideSensorEngineManualStateManager(SensorEngine sensorEngine) {
        ManualStateManager manager = SensorEngineModule.Companion.provideSensorEngineManualStateManager(sensorEngine);
        dagger.internal.Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
