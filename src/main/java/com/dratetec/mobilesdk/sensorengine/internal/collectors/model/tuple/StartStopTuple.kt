package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import serialization.FieldKey

/** Marks the start or stop of a recording state; its level says whether recording is HIGH. */
data class StartStopTuple(
    @field:FieldKey("state") val state: String,
    @field:FieldKey("recording_level") val recordingLevel: RecordingLevel,
    @field:FieldKey("method") val method: DriveStartStopMethod,
    @field:FieldKey("start") val start: String,
    @field:FieldKey("stop") val stop: String,
    @field:FieldKey("time_unix_epoch") val timestamp: Long,
    @field:FieldKey("trip_count") val tripCount: Int,
    @field:FieldKey("elapsed_realtime") val elapsedRealtime: Long,
) : StateChangeTuple() {
    enum class RecordingLevel { HIGH, LOW }

    enum class DriveStartStopMethod { AUTOMATIC, MANUAL, TAG }
}
