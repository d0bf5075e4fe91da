/*
 * Models the streaks payload that Gson builds from the server body: a list of entries, each
 * pairing a best and a current run with an optional Handle. Every constructor parameter has a
 * default, so Kotlin emits a no-arg constructor and Gson leaves absent fields at these defaults.
 */
package com.talvario.drivewell.features.streaks.data.model

import com.google.gson.annotations.SerializedName

data class Streaks(
    val streaks: List<Streak> = emptyList()
) {
    data class Streak(
        var best: Best = Best(),
        var current: Current = Current(),
        var handle: Handle? = null
    )

    data class Current(
        var distance: Double = 0.0,
        var duration: Double = 0.0,
        @SerializedName("start_ts")
        var startTs: String? = null,
        @SerializedName("trip_count")
        var tripCount: Int = 0
    )

    data class Best(
        var distance: Double = 0.0,
        var duration: Double = 0.0,
        @SerializedName("end_ts")
        var endTs: String? = null,
        @SerializedName("start_ts")
        var startTs: String? = null,
        @SerializedName("trip_count")
        var tripCount: Int = 0
    )

    /**
     * Gson matches the SerializedName strings, so "brake" becomes BRAKING; a value not listed
     * leaves handle null.
     */
    enum class Handle {
        @SerializedName("overall") OVERALL,
        @SerializedName("accel") ACCELERATION,
        @SerializedName("brake") BRAKING,
        @SerializedName("speeding") SPEEDING,
        @SerializedName("turn") CORNERING,
        @SerializedName("distraction") DISTRACTION
    }
}
