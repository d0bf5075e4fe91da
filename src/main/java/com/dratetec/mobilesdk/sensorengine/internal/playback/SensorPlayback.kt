package com.dratetec.mobilesdk.sensorengine.internal.playback

/** The engine's side of playback: [run] replays each time the state turns to playing. */
interface SensorPlayback : api.SensorPlayback {
    suspend fun run()
}
