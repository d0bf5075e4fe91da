package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.RecordingStatus
import kotlinx.coroutines.flow.Flow

/**
 * Gives the current recording status, a stream of its changes, and a refresh.
 */
interface SensorStateSource {
    val state: RecordingStatus?

    val stateFlow: Flow<RecordingStatus>

    suspend fun refresh()
}
