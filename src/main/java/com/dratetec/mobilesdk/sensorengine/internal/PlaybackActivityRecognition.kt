/*
 * Serves activity samples that are pushed in from outside through the updates shared flow. The
 * range and enabled flows never emit and only wait for cancellation.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ArrayListProvider
import app.sensing.PeriodInfo
import app.sensing.RecordedActivityMapper
import app.sensing.SampleFlowSource

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

internal class PlaybackActivityRecognition(
    val converter: RecordedActivityMapper
): SampleFlowSource {
    /**
     * One extra buffer slot lets a single tryEmit succeed without a waiting collector. With no
     * subscriber, emitted values are dropped.
     */
    val updates = MutableSharedFlow<PeriodInfo>(extraBufferCapacity = 1)
    override fun observeSamples(periodMillis: Long): Flow<PeriodInfo> {
        return updates
    }

    override fun observeRange(periodMillis: Long): Flow<PeriodInfo> {
        return flow<PeriodInfo> {
            awaitCancellation()
        }
    }

    override fun observeEnabled(enabled: Boolean): Flow<ArrayListProvider> {
       return flow<ArrayListProvider> {
            awaitCancellation()
        }
    }
}
