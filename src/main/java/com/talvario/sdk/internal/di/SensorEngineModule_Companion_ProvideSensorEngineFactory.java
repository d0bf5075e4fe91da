/*
 * Builds the SensorEngine by handing a SensorEngineFactory and a SensorEngineConfigFactory to
 * SensorEngineModule.Companion.provideSensorEngine. Both are resolved on every get(), and this
 * class keeps no engine between calls, so each get() asks the module for an engine again.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;

import api.SensorEngine;

import javax.inject.Provider;
public final class SensorEngineModule_Companion_ProvideSensorEngineFactory implements Factory<SensorEngine> {
    private final Provider<SensorEngineConfigFactory> sensorEngineConfigFactoryProvider;
    private final Provider<SensorEngineFactory> sensorEngineFactoryProvider;

    /**
     * Takes the engine factory first and the config factory second, which is the reverse of the
     * field declaration order; create() forwards the same order.
     */
    public SensorEngineModule_Companion_ProvideSensorEngineFactory(Provider<SensorEngineFactory> provider, Provider<SensorEngineConfigFactory> provider2) {
        this.sensorEngineFactoryProvider = provider;
        this.sensorEngineConfigFactoryProvider = provider2;
    }

    @Override
    public SensorEngine get() {
        return provideSensorEngine(this.sensorEngineFactoryProvider.get(), this.sensorEngineConfigFactoryProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineFactory create(Provider<SensorEngineFactory> provider, Provider<SensorEngineConfigFactory> provider2) {
        return new SensorEngineModule_Companion_ProvideSensorEngineFactory(provider, provider2);
    }

    public static SensorEngine provideSensorEngine(SensorEngineFactory sensorEngineFactory, SensorEngineConfigFactory sensorEngineConfigFactory) {
        SensorEngine engine = SensorEngineModule.Companion.provideSensorEngine(sensorEngineFactory, sensorEngineConfigFactory);
        // A null engine from the module raises NullPointerException here, so dependents never
        // receive null.
        dagger.internal.Preconditions.checkNotNullFromProvides(engine);
        return engine;
    }
}
