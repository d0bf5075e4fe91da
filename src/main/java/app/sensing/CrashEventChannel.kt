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
) : CrashManager, StateFlowSource, CrashDetectionEnabler {
    override val state: MutableStateFlow<Boolean>

    /** Pablo's crash detection runs while crash detection is on. */
    override val enabled: StateFlow<Boolean> get() = state

    /** The crash events, read-only. */
    private val crashEvents: SharedFlow<Any>

    init {
        // Up to 64 events are buffered, and when it is full the oldest is dropped, so emitting
        // never suspends.
        val crashEvents = MutableSharedFlow<Any>(
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        // Starts false.
        state = MutableStateFlow(false)
        this.crashEvents = crashEvents.asSharedFlow()
    }

    override fun stateFlow(): SharedFlow<Any> = crashEvents
}
