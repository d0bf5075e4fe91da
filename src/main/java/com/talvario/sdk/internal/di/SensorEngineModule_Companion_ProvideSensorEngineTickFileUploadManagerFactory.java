package com.talvario.sdk.internal.di;

import a8.c_2;

import sensorengine.SensorEngine;
import sensorengine.TickFileUploadManager;

import n8.a_2;

/**
 * Supplies the TickFileUploadManager that SensorEngineModule.Companion takes from a SensorEngine.
 */
public final class SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory implements c_2<TickFileUploadManager> {
    private final a_2<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(a_2<SensorEngine> provider) {
        this.sensorEngineProvider = provider;
    }

    @Override
    public TickFileUploadManager get() {
        // The engine is fetched from its provider on every call. The manager is tied to whichever
        // engine comes back, and this factory holds no engine.
        return provideSensorEngineTickFileUploadManager(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory create(a_2<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(provider);
    }

    public static TickFileUploadManager provideSensorEngineTickFileUploadManager(SensorEngine sensorEngine) {
        TickFileUploadManager manager = SensorEngineModule.Companion.provideSensorEngineTickFileUploadManager(sensorEngine);
        z3.a_2.C(manager);
        return manager;
    }
}
