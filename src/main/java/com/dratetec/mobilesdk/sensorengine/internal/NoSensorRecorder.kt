/*
 * Provides a recording-state source and flush trigger that never records anything. Its state
 * stream reports Idle once and never completes on its own, and flushing returns at once without
 * doing any work.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import api.RecordingState
import api.RecordingStateSource
import app.sensing.FlushTrigger

internal class NoSensorRecorder : RecordingStateSource, FlushTrigger {

    init {
        MutableSharedFlow<Any>()
    }

    /**
     * Each collection runs this builder anew, so every collector gets Idle as its first value.
     */
    override fun observeState(): Flow<RecordingState> = flow {
        emit(RecordingState.Idle)
        // The single status stays current until the collector is cancelled.
        awaitCancellation()
    }

    override suspend fun flush() {
        // do nothing.
    }
}
