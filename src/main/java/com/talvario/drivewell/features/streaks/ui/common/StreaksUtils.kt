/*
 * Picks and orders streaks by a configured list of names, mapping each name case-insensitively
 * onto a streak handle name.
 */
package com.talvario.drivewell.features.streaks.ui.common

import com.talvario.drivewell.features.streaks.data.model.Streaks

import java.util.Locale

object StreaksUtils {
    private fun getStreakHandle(configuredStreakString: String): String {
        // Unknown names fall back to OVERALL, so an entry such as "speed" selects the overall
        // streak.
        return when (configuredStreakString.lowercase(Locale.getDefault())) {
            "brake", "braking" -> "BRAKING"
            "overall" -> "OVERALL"
            "speeding" -> "SPEEDING"
            "turn", "cornering" -> "CORNERING"
            "accel", "acceleration" -> "ACCELERATION"
            "distraction" -> "DISTRACTION"
            else -> "OVERALL"
        }
    }

    fun filterAndOrderStreaks(
        configuredStreaks: List<String?>,
        streaks: List<Streaks.Streak>,
    ): ArrayList<Streaks.Streak> {
        val orderedStreaks = ArrayList<Streaks.Streak>()
        // Output follows the configured order, a repeated entry adds its matches again, and a null
        // entry matches only streaks whose handle is null.
        configuredStreaks.forEach { confStr ->
            streaks.forEach { allStr ->
                if (allStr.handle?.name.equals(confStr?.let { getStreakHandle(it) }, true)) {
                    orderedStreaks.add(allStr)
                }
            }
        }
        return orderedStreaks
    }
}
