package app.sensing

import flows.SharedFlows
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import api.CrashManager

class CrashEventChannel(
    @JvmField val crashEventSerializer: Marker
) : CrashManager, CrashEventSource, StateFlowSource {
    override val state: MutableStateFlow<Boolean>

    init {
        // Up to 64 events are buffered, and when it is full the oldest is dropped, so emitting
        // never suspends.
        val crashEvents = MutableSharedFlow<Any>(
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        // Starts false.
        state = MutableStateFlow(false)
        SharedFlows.readOnly(crashEvents)
    }
}
