package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StateChangeTuple
import com.google.gson.annotations.SerializedName

/**
 * The zip function of RecordingFlowSource: each pair of consecutive recording state names
 * becomes one [RecordingStateTuple], stamped with the time of the change.
 */
object RecordingStateTransform : (Any?, Any?) -> Any? {
    override fun invoke(previous: Any?, current: Any?): Any? =
        RecordingStateTuple(previous.toString(), current.toString(), System.currentTimeMillis())
}

/** Marks a change of the recording state from [previousState] to [state]. */
data class RecordingStateTuple(
    @field:SerializedName("previous_state") val previousState: String,
    @field:SerializedName("state") val state: String,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
) : StateChangeTuple()
