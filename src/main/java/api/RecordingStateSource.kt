package api

import kotlinx.coroutines.flow.Flow

/** The sensor recorder, which writes the raw sensor inputs to a file for later playback. */
interface RecordingStateSource {
    fun observeState(): Flow<RecordingState>
}

sealed class RecordingState {
    object Idle : RecordingState()

    object Recording : RecordingState()
}
