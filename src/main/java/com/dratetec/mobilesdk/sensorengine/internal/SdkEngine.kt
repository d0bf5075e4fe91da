package com.dratetec.mobilesdk.sensorengine.internal

import api.SdkConfiguration
import app.sensing.EngineConfiguration
import app.sensing.SampleListener
import app.sensing.TrackingRepository

/**
 * Holds the engine it stands for, the current configuration's publisher, the initial engine
 * configuration and the SDK configuration EngineProvider hands it, and declares no other state.
 */
class SdkEngine(
    val delegate: TrackingRepository,
    val currentConfigPublisher: SampleListener,
    val initConfiguration: EngineConfiguration,
    val sdkConfiguration: SdkConfiguration,
)
