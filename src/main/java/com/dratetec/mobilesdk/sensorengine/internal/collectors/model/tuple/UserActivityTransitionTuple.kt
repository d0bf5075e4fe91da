package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import serialization.FieldKey

enum class UserActivityTransitionType { ENTER, EXIT }

enum class DetectedActivityType {
    IN_VEHICLE, ON_BICYCLE, ON_FOOT, STILL, UNKNOWN, TILTING, WALKING, RUNNING, UNMATCHED
}

/** An activity transition (entering or leaving an activity) reported by Play Services. */
data class UserActivityTransitionTuple(
    @field:FieldKey("transition") val transitionType: UserActivityTransitionType,
    @field:FieldKey("activity") val activityType: DetectedActivityType,
    @field:FieldKey("time_unix_epoch") val timestampMillis: Long,
) : Tuple() {
    fun getTimestamp(): Long = timestampMillis
}
