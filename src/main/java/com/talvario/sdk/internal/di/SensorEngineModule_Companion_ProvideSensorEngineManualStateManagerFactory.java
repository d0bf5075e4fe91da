package com.talvario.sdk.internal.di;

import a8.c_2;

import sensorengine.ManualStateManager;
import sensorengine.SensorEngine;

import n8.a_2;

/**
 * Supplies the ManualStateManager that SensorEngineModule.Companion takes from a SensorEngine.
 */
public final class SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory implements c_2<ManualStateManager> {
    private final a_2<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(a_2<SensorEngine> provider) {
        this.sensorEngineProvider = provider;
    }

    @Override
    public ManualStateManager get() {
        // The engine is fetched from its provider on every call. The manager is tied to whichever
        // engine comes back, and none is kept here.
        return provideSensorEngineManualStateManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory create(a_2<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(provider);
    }

    public static ManualStateManager provideSensorEngineManualStateManager(SensorEngine sensorEngine) {
        ManualStateManager manager = SensorEngineModule.Companion.provideSensorEngineManualStateManager(sensorEngine);
        z3.a_2.C(manager);
        return manager;
    }
}
