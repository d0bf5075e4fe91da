/*
 * A marker for the tick file at the start or stop of a recording state. It carries the state name,
 * level, method, trip count and both clocks, and as a StateChangeTuple it counts as a change of
 * the recording state.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** Marks the start or stop of a recording state; its level says whether recording is HIGH. */
data class StartStopTuple(
    @field:SerializedName("state") val state: String,
    @field:SerializedName("recording_level") val recordingLevel: RecordingLevel,
    @field:SerializedName("method") val method: DriveStartStopMethod,
    @field:SerializedName("start") val start: String,
    @field:SerializedName("stop") val stop: String,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
    @field:SerializedName("trip_count") val tripCount: Int,
    @field:SerializedName("elapsed_realtime") val elapsedRealtime: Long,
) : StateChangeTuple() {
    /**
     * Written by constant name as recording_level.
     */
    enum class RecordingLevel { HIGH, LOW }

    /**
     * Written by constant name as the method field: automatic, manual or tag.
     */
    enum class DriveStartStopMethod { AUTOMATIC, MANUAL, TAG }
}
