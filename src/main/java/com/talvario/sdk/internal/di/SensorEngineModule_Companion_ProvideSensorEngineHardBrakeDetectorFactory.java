/*
 * Obtains a SensorEngine from its Provider on each get() and passes it to
 * SensorEngineModule.Companion.provideSensorEngineHardBrakeDetector, so the detector can only be
 * built once a SensorEngine can be.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import api.SensorEngineHardBrakeDetector;
import api.SensorEngine;

import javax.inject.Provider;
/**
 * Supplies the SensorEngineHardBrakeDetector that SensorEngineModule.Companion takes from a SensorEngine.
 */
public final class SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory implements Factory<SensorEngineHardBrakeDetector> {
    /**
     * Resolved only inside get(), not at construction, so creating this factory does not build a
     * SensorEngine.
     */
    private final Provider<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(Provider<SensorEngine> provider) {
        this.sensorEngineProvider = provider;
    }

    @Override
    public SensorEngineHardBrakeDetector get() {
        return provideSensorEngineHardBrakeDetector(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory create(Provider<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(provider);
    }

    public static SensorEngineHardBrakeDetector provideSensorEngineHardBrakeDetector(SensorEngine sensorEngine) {
        SensorEngineHardBrakeDetector detector = SensorEngineModule.Companion.provideSensorEngineHardBrakeDetector(sensorEngine);
        // Throws NullPointerException if the module yields null, for both get() and direct static
        // callers.
        dagger.internal.Preconditions.checkNotNullFromProvides(detector);
        return detector;
    }
}
