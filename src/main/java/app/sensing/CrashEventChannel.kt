package app.sensing

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import api.CrashManager
import engine.CrashDetectionEnabler
import kotlinx.coroutines.flow.StateFlow

class CrashEventChannel(
    @JvmField val crashEventSerializer: Marker
) : CrashManager, StateFlowSource, CrashDetectionEnabler, CrashEventHandler {
    override val state: MutableStateFlow<Boolean>

    /** Pablo's crash detection runs while crash detection is on. */
    override val enabled: StateFlow<Boolean> get() = state

    /** The crash events, read-only. */
    private val crashEvents: SharedFlow<Any>

    /** Where detected crashes are emitted. */
    private val crashEventSink = MutableSharedFlow<Any>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Up to 64 events are buffered, and when it is full the oldest is dropped, so emitting
        // never suspends.
        val crashEvents = crashEventSink
        // Starts false.
        state = MutableStateFlow(false)
        this.crashEvents = crashEvents.asSharedFlow()
    }

    override fun stateFlow(): SharedFlow<Any> = crashEvents

    /** A crash Pablo detected, passed to the crash events' collectors. */
    override fun onCrashDetected(timestamp: Double, latitude: Double, longitude: Double, peakAcceleration: Double) {
        crashEventSink.tryEmit(mapOf("timestamp" to timestamp, "latitude" to latitude, "longitude" to longitude,
            "peak_acceleration" to peakAcceleration))
    }
}
