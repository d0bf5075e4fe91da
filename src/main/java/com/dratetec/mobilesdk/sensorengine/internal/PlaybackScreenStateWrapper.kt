/*
 * Provides a screen state flow that emits nothing and suspends until its collector is cancelled,
 * so playback gets no screen records.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.RecordFlowSource
import app.sensing.ScreenState
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PlaybackScreenStateWrapper : RecordFlowSource {
    override fun observeRecords(periodMillis: Long): Flow<ScreenState>{
        return flow<ScreenState> {
            awaitCancellation()
        }
    }
}
