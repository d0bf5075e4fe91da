package com.dratetec.mobilesdk.sensorengine.internal

import api.SdkConfiguration
import app.sensing.DispatcherProvider
import app.sensing.EngineConfiguration
import app.sensing.ServerClock
import app.sensing.SessionBuilder

/**
 * Holds what ServiceFactory4's case 2 hands it, and declares no other state.
 */
class SessionCoordinator(
    val filterEngine: ServerClock,
    val engineConfiguration: EngineConfiguration,
    val sdkConfiguration: SdkConfiguration,
    val sessionBuilder: SessionBuilder,
    val dispatcherProvider: DispatcherProvider,
)
