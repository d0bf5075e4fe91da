package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.PayloadSink
import app.sensing.SensorFlowSource
import app.sensing.SensorReading
import app.sensing.TriggerEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Passes the trigger sensor's readings through, each one recorded to [recorderSink] first.
 */
class MagnetometerSpy(
    private val delegate: SensorFlowSource,
    private val recorderSink: PayloadSink,
    private val converter: TriggerEventMapper,
) : SensorFlowSource {
    override fun observe(sensorType: Int): Flow<SensorReading> =
        delegate.observe(sensorType).onEach { reading -> recorderSink.accept(converter.map(reading)) }
}
