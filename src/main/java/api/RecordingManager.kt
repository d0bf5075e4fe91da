package api

import app.sensing.ConfiguredState
import kotlinx.coroutines.flow.SharedFlow

/** The recording state the engine is in (not driving, warming up, driving...) as it changes. */
interface RecordingManager {
    val configuredState: ConfiguredState?

    val flow: SharedFlow<ConfiguredState>
}
