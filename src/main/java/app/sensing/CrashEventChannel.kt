package app.sensing

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import api.CrashManager

class CrashEventChannel(
    @JvmField val crashEventSerializer: Marker
) : CrashManager, StateFlowSource {
    override val state: MutableStateFlow<Boolean>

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
