package com.talvario.sdk.internal.di;

import a8.c_2;

import sensorengine.HardBrakeDetector2;
import sensorengine.SensorEngine;

import n8.a_2;

/**
 * Supplies the HardBrakeDetector2 that SensorEngineModule.Companion takes from a SensorEngine.
 */
public final class SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory implements c_2<HardBrakeDetector2> {
    private final a_2<SensorEngine> sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(a_2<SensorEngine> provider) {
        this.sensorEngineProvider = provider;
    }

    @Override
    public HardBrakeDetector2 get() {
        // The engine is fetched from its provider on every call. The detector is tied to whichever
        // engine comes back, and none is kept here.
        return provideSensorEngineHardBrakeDetector(this.sensorEngineProvider.get());
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory create(a_2<SensorEngine> provider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(provider);
    }

    public static HardBrakeDetector2 provideSensorEngineHardBrakeDetector(SensorEngine sensorEngine) {
        HardBrakeDetector2 detector = SensorEngineModule.Companion.provideSensorEngineHardBrakeDetector(sensorEngine);
        z3.a_2.C(detector);
        return detector;
    }
}
