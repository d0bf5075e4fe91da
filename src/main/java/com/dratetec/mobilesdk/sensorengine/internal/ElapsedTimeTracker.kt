package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.NullableLongHolder
import app.sensing.TimestampSource
import javax.inject.Provider

/**
 * Holds what ServiceFactory7's case 8 hands it, the first value as its unresolved provider, and
 * declares no other state.
 */
class ElapsedTimeTracker(
    val provider: Provider<*>,
    val timestampSource: TimestampSource,
    val nullableLongHolder: NullableLongHolder,
)
