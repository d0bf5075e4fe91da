package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorEvent
import app.sensing.SensorEventMapper
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * In playback mode, the source of hardware sensor events: the playback router turns each recorded
 * sensor sample back into a SensorEvent with [converter] and emits it on [updates].
 */
internal class PlaybackSensorProvider(
    val converter: SensorEventMapper,
) {
    val updates = MutableSharedFlow<SensorEvent>(extraBufferCapacity = 1)
}
