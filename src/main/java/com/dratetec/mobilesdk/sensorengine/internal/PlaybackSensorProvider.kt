package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import app.sensing.SensorConfiguration
import app.sensing.SensorEventMapper
import app.sensing.SensorEventSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * In playback mode, the source of hardware sensor events: the playback router turns each recorded
 * sensor sample back into a SensorEvent with [converter] and emits it on [updates].
 */
internal class PlaybackSensorProvider(
    val converter: SensorEventMapper,
) : SensorEventSource {
    val updates = MutableSharedFlow<SensorEvent>(extraBufferCapacity = 1)

    /** The played-back events of [sensorType], transformed as live ones are; the rate is the recording's. */
    override fun <T> observe(sensorType: Int, configuration: SensorConfiguration, transform: (SensorEvent) -> T): Flow<T> =
        updates.filter { it.sensor?.type == sensorType }.map { transform(it) }
}
