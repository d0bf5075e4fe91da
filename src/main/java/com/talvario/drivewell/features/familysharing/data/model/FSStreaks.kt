package com.talvario.drivewell.features.familysharing.data.model

import g7.b_2

/**
 * Streak record for one user, holding one streak pair per driving category.
 */
data class FSStreaks(
    @b_2("_links") val links: Links,
    @b_2("streaks") val streak: Streak,
    @b_2("user_id") val userId: Int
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
        @b_2("self") val self: String,
        @b_2("user") val user: String
    )

    /**
     * One StreakValue per category; the no-argument constructor zeroes all five alike.
     */
    data class Streak(
        @b_2("accel") val accel: StreakValue,
        @b_2("brake") val brake: StreakValue,
        @b_2("distraction") val distraction: StreakValue,
        @b_2("speeding") val speeding: StreakValue,
        @b_2("turn") val turn: StreakValue,
    ) {
        // Pairs the best streak so far with the current one.
        data class StreakValue(
            @b_2("best") val best: Best,
            @b_2("current") val current: Current
        )
    }

    /**
     * Both timestamps are nullable; the zeroed default leaves them null.
     */
    data class Best(
        @b_2("distance") val distance: Double,
        @b_2("duration") val duration: Double,
        @b_2("end_ts") val endTs: String?,
        @b_2("start_ts") val startTs: String?,
        @b_2("trip_count") val tripCount: Int
    )

    /**
     * Unlike Best, this carries a start timestamp but no end timestamp.
     */
    data class Current(
        @b_2("distance") val distance: Double,
        @b_2("duration") val duration: Double,
        @b_2("start_ts") val startTs: String?,
        @b_2("trip_count") val tripCount: Int
    )
}
