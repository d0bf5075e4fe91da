/*
 * One location fix flattened for the tick file. A mock fix is marked by isMock, which is false
 * unless it is passed in. The getters at the end have no backing field, so Gson, which serializes
 * fields, writes none of them. They only give shorter names for the time and the three accuracy
 * values.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** One location fix as written to the tick file. Unknown floats are -1, unknown accuracies null. */
data class LocationTuple(
    @field:SerializedName("time_unix_epoch") val timeMillis: Long,
    @field:SerializedName("longitude") val longitude: Double,
    @field:SerializedName("latitude") val latitude: Double,
    @field:SerializedName("altitude") val altitude: Double,
    @field:SerializedName("bearing") val bearing: Float,
    @field:SerializedName("speed") val speed: Float,
    @field:SerializedName("accuracy") val accuracy: Float,
    @field:SerializedName("elapsed_realtime") val elapsedRealtimeMillis: Long,
    @field:SerializedName("gps_provider") val provider: Boolean,
    @field:SerializedName("speed_accuracy") val speedAccuracyMetersPerSecond: Double?,
    @field:SerializedName("bearing_accuracy") val bearingAccuracyDegrees: Double?,
    @field:SerializedName("vertical_accuracy") val verticalAccuracyMeters: Double?,
    @field:SerializedName("time") val time: Long,
    @field:SerializedName("is_mock") val isMock: Boolean = false,
) : Tuple() {
    /**
     * timestamp reads timeMillis, so both names always give the same value.
     */
    val timestamp: Long get() = timeMillis
    /**
     * This stays null when the speed accuracy is unknown; it is never replaced by -1.
     */
    val speedAccuracy: Double? get() = speedAccuracyMetersPerSecond
    val bearingAccuracy: Double? get() = bearingAccuracyDegrees
    val verticalAccuracy: Double? get() = verticalAccuracyMeters
}
