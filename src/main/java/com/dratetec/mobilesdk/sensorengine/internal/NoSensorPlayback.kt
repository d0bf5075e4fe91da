package com.dratetec.mobilesdk.sensorengine.internal

import engine.Flushable

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

import model.PlaybackStatus
import model.SensorPlayback

internal class NoSensorPlayback : SensorPlayback, Flushable {
    private val statusUpdates = MutableSharedFlow<PlaybackStatus>(extraBufferCapacity = 1)

    override suspend fun flush() = Unit

    /**
     * Emits NotPlaying once, then suspends until the collector is cancelled, so the flow never
     * completes on its own.
     */
    override val playbackStatus: Flow<PlaybackStatus>
        get() = flow {
            emit(PlaybackStatus.NotPlaying)
            awaitCancellation()
        }

}
