/*
 * Declares the two enums that name a transition's direction and the detected activity, and the
 * Gson-serialized transition record that combines them with its epoch time.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

enum class UserActivityTransitionType { ENTER, EXIT }

enum class DetectedActivityType {
    /**
     * Gson writes each constant by its name, such as IN_VEHICLE, because no constant carries its
     * own serialized name.
     */
    IN_VEHICLE, ON_BICYCLE, ON_FOOT, STILL, UNKNOWN, TILTING, WALKING, RUNNING, UNMATCHED
}

/** An activity transition (entering or leaving an activity) reported by Play Services. */
data class UserActivityTransitionTuple(
    @field:SerializedName("transition") val transitionType: UserActivityTransitionType,
    @field:SerializedName("activity") val activityType: DetectedActivityType,
    @field:SerializedName("time_unix_epoch") val timestampMillis: Long,
) : Tuple() {
    fun getTimestamp(): Long = timestampMillis
}
