/*
 * Builds one sensor engine from the factory and a configuration created at that moment, then
 * exposes its filter engine, hard-brake detector, manual state and tick upload managers as
 * separate bindings. Each accessor reads a property of the engine it receives, so when the graph
 * passes the same engine, every consumer shares that engine's instances.
 */
package com.talvario.sdk.internal.di

import api.FilterEngineManager
import api.SensorEngineHardBrakeDetector
import api.ManualStateManager
import api.SensorEngine
import api.TickFileUploadManager
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory
import com.talvario.sdk.internal.onecmt.SensorEngineFactory

/**
 * Bindings of the sensor engine and the parts of it the SDK uses.
 */
class SensorEngineModule {
    companion object {
        fun provideSensorEngine(sensorEngineFactory: SensorEngineFactory, sensorEngineConfigFactory: SensorEngineConfigFactory): SensorEngine =
            sensorEngineFactory.createSensorEngine(sensorEngineConfigFactory.create())

        fun provideFilterEngineManager(sensorEngine: SensorEngine): FilterEngineManager = sensorEngine.filterEngineManager

        fun provideSensorEngineHardBrakeDetector(sensorEngine: SensorEngine): SensorEngineHardBrakeDetector = sensorEngine.hardBrakeDetector

        fun provideSensorEngineManualStateManager(sensorEngine: SensorEngine): ManualStateManager = sensorEngine.manualStateManager

        fun provideSensorEngineTickFileUploadManager(sensorEngine: SensorEngine): TickFileUploadManager = sensorEngine.tickFileUploadManager
    }
}
