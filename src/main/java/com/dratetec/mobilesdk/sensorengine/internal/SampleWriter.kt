package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DelayUntilStartConfig
import app.sensing.ServerClock
import app.sensing.TupleSerializer
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the filter engine, the tuple serializer, the start-delay configuration and the scope
 * EngineProvider's case 0 hands it, and declares no other state.
 */
class SampleWriter(
    val filterEngine: ServerClock,
    val tupleSerializer: TupleSerializer,
    val delayUntilStartConfig: DelayUntilStartConfig,
    val coroutineScope: CoroutineScope,
)
