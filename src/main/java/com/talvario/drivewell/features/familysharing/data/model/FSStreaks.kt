/*
 * Gson-mapped model of one user's driving streaks in family sharing: links, a streak record per
 * category and the user id. Each category pairs a best streak, which has start and end timestamps,
 * with a current streak, which has only a start. Timestamps stay as nullable strings and are not
 * parsed here. The no-argument constructor builds a placeholder with every number zero and every
 * timestamp null.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

/**
 * The property streak is read from the plural JSON key "streaks".
 */
data class FSStreaks(
    @SerializedName("_links") val links: Links,
    @SerializedName("streaks") val streak: Streak,
    @SerializedName("user_id") val userId: Int
) {
    // Empty streaks with all values zeroed and no timestamps
    constructor() : this(
        Links("", ""),
        Streak(
            Streak.StreakValue(
                Best(0.0, 0.0, null, null, 0),
                Current(0.0, 0.0, null, 0)
            ),
            Streak.StreakValue(
                Best(0.0, 0.0, null, null, 0),
                Current(0.0, 0.0, null, 0)
            ),
            Streak.StreakValue(
                Best(0.0, 0.0, null, null, 0),
                Current(0.0, 0.0, null, 0)
            ),
            Streak.StreakValue(
                Best(0.0, 0.0, null, null, 0),
                Current(0.0, 0.0, null, 0)
            ),
            Streak.StreakValue(
                Best(0.0, 0.0, null, null, 0),
                Current(0.0, 0.0, null, 0)
            )
        ),
        0
    )

    data class Links(
        @SerializedName("self") val self: String,
        @SerializedName("user") val user: String
    )

    /**
     * The five categories are fixed. Adding one means a new field here and another StreakValue in
     * the no-argument constructor, because that constructor passes them by position.
     */
    data class Streak(
        @SerializedName("accel") val accel: StreakValue,
        @SerializedName("brake") val brake: StreakValue,
        @SerializedName("distraction") val distraction: StreakValue,
        @SerializedName("speeding") val speeding: StreakValue,
        @SerializedName("turn") val turn: StreakValue,
    ) {
        data class StreakValue(
            @SerializedName("best") val best: Best,
            @SerializedName("current") val current: Current
        )
    }

    /**
     * Both ends of the best run are nullable, and the placeholder leaves them null.
     */
    data class Best(
        @SerializedName("distance") val distance: Double,
        @SerializedName("duration") val duration: Double,
        @SerializedName("end_ts") val endTs: String?,
        @SerializedName("start_ts") val startTs: String?,
        @SerializedName("trip_count") val tripCount: Int
    )

    /**
     * Same shape as Best, but with no end_ts key.
     */
    data class Current(
        @SerializedName("distance") val distance: Double,
        @SerializedName("duration") val duration: Double,
        @SerializedName("start_ts") val startTs: String?,
        @SerializedName("trip_count") val tripCount: Int
    )
}
