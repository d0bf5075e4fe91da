package com.talvario.sdk.internal.di;

import a8.c_2;

import sensorengine.FilterEngineManager;
import sensorengine.SensorEngine;

import n8.a_2;

/**
 * Supplies the FilterEngineManager that SensorEngineModule.Companion derives from a SensorEngine.
 */
public final class SensorEngineModule_Companion_ProvideFilterEngineManagerFactory implements c_2<FilterEngineManager> {
    private final a_2<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(a_2<SensorEngine> provider) {
        this.sensorEngineProvider = provider;
    }

    @Override
    public FilterEngineManager get() {
        // The engine is fetched from the provider at each call. The manager belongs to whichever
        // engine that provider returns, and this class holds no engine.
        return provideFilterEngineManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideFilterEngineManagerFactory create(a_2<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(provider);
    }

    public static FilterEngineManager provideFilterEngineManager(SensorEngine sensorEngine) {
        FilterEngineManager manager = SensorEngineModule.Companion.provideFilterEngineManager(sensorEngine);
        z3.a_2.C(manager);
        return manager;
    }
}
