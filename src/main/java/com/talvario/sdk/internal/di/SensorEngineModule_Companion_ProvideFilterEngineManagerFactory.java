/*
 * Supplies the FilterEngineManager that SensorEngineModule.Companion.provideFilterEngineManager
 * derives from a SensorEngine, so a SensorEngine must be obtainable before any FilterEngineManager
 * is.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import api.FilterEngineManager;
import api.SensorEngine;

import javax.inject.Provider;
public final class SensorEngineModule_Companion_ProvideFilterEngineManagerFactory implements Factory<FilterEngineManager> {
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(Provider<SensorEngine> provider) {
        this.sensorEngineProvider = provider;
    }

    @Override
    public FilterEngineManager get() {
        // The SensorEngine is resolved first on every call; whether it is the same engine each
        // time depends on how its Provider is bound, not on this class.
        return provideFilterEngineManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideFilterEngineManagerFactory create(Provider<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(provider);
    }

    public static FilterEngineManager provideFilterEngineManager(SensorEngine sensorEngine) {
        FilterEngineManager manager = SensorEngineModule.Companion.provideFilterEngineManager(sensorEngine);
        // Throws NullPointerException on a null result.
        dagger.internal.Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
