package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.PayloadSink
import app.sensing.SensorFlowSource
import app.sensing.SensorReading
import app.sensing.TriggerEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Passes the trigger sensor readings straight through, each also copied to recorderSink as its
 * recording.
 */
class TriggerSensorSpy(
    private val delegate: SensorFlowSource,
    private val recorderSink: PayloadSink,
    private val converter: TriggerEventMapper,
) : SensorFlowSource {
    /** Each reading is recorded before it is emitted downstream, so a throwing sink fails the flow. */
    override fun observe(id: Int): Flow<SensorReading> =
        delegate.observe(id).onEach { reading -> recorderSink.accept(converter.map(reading)) }
}
