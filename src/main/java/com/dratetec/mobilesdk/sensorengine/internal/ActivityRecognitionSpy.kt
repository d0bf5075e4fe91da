/*
 * Wraps another SampleFlowSource and forwards every call unchanged, except that observeSamples
 * also maps each emitted PeriodInfo through the converter and hands the result to the recorder
 * sink.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ArrayListProvider
import app.sensing.PayloadSink
import app.sensing.PeriodInfo
import app.sensing.RecordedActivityMapper
import app.sensing.SampleFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal  class ActivityRecognitionSpy(
    private val delegate: SampleFlowSource,
    private val recorderSink: PayloadSink,
    private val converter: RecordedActivityMapper
) : SampleFlowSource {
    override fun observeEnabled(piggyback: Boolean): Flow<ArrayListProvider> =
        delegate.observeEnabled(piggyback)

    override fun observeRange(timeAgoMillis: Long): Flow<PeriodInfo> =
        delegate.observeRange(timeAgoMillis)

    override fun observeSamples(intervalMillis: Long): Flow<PeriodInfo> {
        // onEach is lazy, so recording happens only while the returned flow is collected, and each
        // item is recorded before the downstream collector receives it.
        return delegate.observeSamples(intervalMillis)
            .onEach { info -> // peek into payloads
                recorderSink.accept(converter.toRecorded(info))
            }
    }
}
