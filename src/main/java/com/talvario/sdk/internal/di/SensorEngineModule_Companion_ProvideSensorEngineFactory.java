package com.talvario.sdk.internal.di;

import a8.c_2;

import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;

import sensorengine.SensorEngine;

import n8.a_2;

/**
 * Supplies the SensorEngine that SensorEngineModule.Companion builds from an engine factory and a
 * config factory.
 */
public final class SensorEngineModule_Companion_ProvideSensorEngineFactory implements c_2<SensorEngine> {
    private final a_2<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider;
    private final a_2<SensorEngineFactory> sensorEngineFactoryProvider;

    /**
     * The engine factory comes first and the config factory second, which is the reverse of the
     * field declaration order. create() uses the same order.
     */
    public SensorEngineModule_Companion_ProvideSensorEngineFactory(a_2<SensorEngineFactory> provider, a_2<SensorEngineConfigFactory> provider2) {
        this.sensorEngineFactoryProvider = provider;
        this.sensorEngineConfigFactoryProvider = provider2;
    }

    @Override
    public SensorEngine get() {
        // Both factories are resolved on every call and no engine is cached here. Whether one
        // engine is shared depends on how callers hold the result.
        return provideSensorEngine(this.sensorEngineFactoryProvider.get(), this.sensorEngineConfigFactoryProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineFactory create(a_2<SensorEngineFactory> provider, a_2<SensorEngineConfigFactory> provider2) {
        return new SensorEngineModule_Companion_ProvideSensorEngineFactory(provider, provider2);
    }

    public static SensorEngine provideSensorEngine(SensorEngineFactory sensorEngineFactory, SensorEngineConfigFactory sensorEngineConfigFactory) {
        SensorEngine engine = SensorEngineModule.Companion.provideSensorEngine(sensorEngineFactory, sensorEngineConfigFactory);
        z3.a_2.C(engine);
        return engine;
    }
}
