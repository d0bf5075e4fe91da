package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import serialization.FieldKey

/** One location fix as written to the tick file. Unknown floats are -1, unknown accuracies null. */
data class LocationTuple(
    @field:FieldKey("time_unix_epoch") val timeMillis: Long,
    @field:FieldKey("longitude") val longitude: Double,
    @field:FieldKey("latitude") val latitude: Double,
    @field:FieldKey("altitude") val altitude: Double,
    @field:FieldKey("bearing") val bearing: Float,
    @field:FieldKey("speed") val speed: Float,
    @field:FieldKey("accuracy") val accuracy: Float,
    @field:FieldKey("elapsed_realtime") val elapsedRealtimeMillis: Long,
    @field:FieldKey("gps_provider") val provider: Boolean,
    @field:FieldKey("speed_accuracy") val speedAccuracyMetersPerSecond: Double?,
    @field:FieldKey("bearing_accuracy") val bearingAccuracyDegrees: Double?,
    @field:FieldKey("vertical_accuracy") val verticalAccuracyMeters: Double?,
    @field:FieldKey("time") val time: Long,
    @field:FieldKey("is_mock") val isMock: Boolean = false,
) : Tuple() {
    val timestamp: Long get() = timeMillis
    val speedAccuracy: Double? get() = speedAccuracyMetersPerSecond
    val bearingAccuracy: Double? get() = bearingAccuracyDegrees
    val verticalAccuracy: Double? get() = verticalAccuracyMeters
}
