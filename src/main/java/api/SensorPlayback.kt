package api

import com.dratetec.mobilesdk.sensorengine.internal.playback.PlaybackState
import kotlinx.coroutines.flow.Flow

/** Replays a recording of sensor inputs into the engine in place of the phone's sensors. */
interface SensorPlayback {
    val state: Flow<PlaybackState>
}
