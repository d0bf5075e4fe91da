package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import app.sensing.PayloadSink
import app.sensing.SensorConfiguration
import app.sensing.SensorEventMapper
import app.sensing.SensorEventSource
import kotlinx.coroutines.flow.Flow

/**
 * Tees each [SensorEvent] to the recorder and the live data processing flow.
 */
internal class RecordingSensorSource(
    private val delegate: SensorEventSource,
    private val recorderSink: PayloadSink,
    private val converter: SensorEventMapper,
) : SensorEventSource {
    /**
     * Creates a sensor flow that records each event before applying [transform].
     *
     * Every [SensorEvent] emitted by the delegate is written to [recorderSink] via [converter]
     * before [transform] is applied to it.
     */
    override fun <T> observe(
        type: Int,
        config: SensorConfiguration,
        transform: (SensorEvent) -> T,
    ): Flow<T> {
        // Recording happens before transform, so an event is recorded even if transform throws; if
        // accept throws, transform is never reached.
        return delegate.observe(type, config) { event ->
            recorderSink.accept(converter.toRecorded(event))
            transform(event)
        }
    }
}
