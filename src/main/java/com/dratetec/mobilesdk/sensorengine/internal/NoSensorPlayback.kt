package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SuspendFlush
import api.SensorPlayback
import com.dratetec.mobilesdk.sensorengine.internal.playback.PlaybackState

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

internal class NoSensorPlayback : SensorPlayback, SuspendFlush {
    private val statusUpdates = MutableSharedFlow<PlaybackState>(extraBufferCapacity = 1)

    override suspend fun run() = Unit

    /**
     * Emits Stopped once, then suspends until the collector is cancelled, so the flow never
     * completes on its own.
     */
    override val state: Flow<PlaybackState>
        get() = flow {
            emit(PlaybackState.Stopped)
            awaitCancellation()
        }

}
