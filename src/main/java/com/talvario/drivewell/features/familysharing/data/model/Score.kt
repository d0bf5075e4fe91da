/*
 * Holds one user's driving score record as Gson reads it from JSON, with keys mapped through
 * @SerializedName. It carries per-category values, their cumulative counterparts, premium score
 * details and a pair of links. Two lazily built maps re-key the nullable category values by
 * ScoreHistory.Handle, so callers can look up either set by the same handle.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Score(

    @SerializedName("user_id") val userId: Int,
    @SerializedName("date") val scoreDate: Date?,
    @SerializedName("trips") val trips: Int?,
    @SerializedName("km") val km: Double?,
    @SerializedName("score_14d") val score14d: Double?,
    @SerializedName("score_14d_trend") val score14dTrend: Double?,
    @SerializedName("overall") val overall: Double?,
    @SerializedName("accel") val accel: Double?,
    @SerializedName("brake") val brake: Double?,
    @SerializedName("turn") val turn: Double?,
    @SerializedName("speeding") val speeding: Double?,
    @SerializedName("distraction") val distraction: Double?,
    @SerializedName("cumulative_overall") val cumulativeOverall: Double?,
    @SerializedName("cumulative_trips") val cumulativeTrips: Int?,
    @SerializedName("cumulative_km") val cumulativeKm: Double?,
    @SerializedName("cumulative_accel") val cumulativeAccel: Double?,
    @SerializedName("cumulative_brake") val cumulativeBrake: Double?,
    @SerializedName("cumulative_turn") val cumulativeTurn: Double?,
    @SerializedName("cumulative_speeding") val cumulativeSpeeding: Double?,
    @SerializedName("cumulative_distraction") val cumulativeDistraction: Double?,
    @SerializedName("premium_score") val premiumScore: Double?,
    @SerializedName("premium_score_model_name") val premiumScoreModelName: String,
    @SerializedName("premium_score_model_version") val premiumScoreModelVersion: String,
    @SerializedName("premium_score_start_date") val premiumScoreStartDate: String,
    @SerializedName("premium_score_end_date") val premiumScoreEndDate: String,
    @SerializedName("premium_score_lambda") val premiumScoreLambda: Double?,
    @SerializedName("premium_score_errors") val premiumScoreErrors: String,
    @SerializedName("premium_score_discount") val premiumScoreDiscount: Double?,
    @SerializedName("_links") val links: Links
) {
    // Builds a placeholder record where scoreDate and overall are null and other nullable numbers
    // are zero, so dataMap of this instance holds five handles but no OVERALL entry.
    constructor() : this(
        0,
        null,
        0,
        0.0,
        0.0,
        0.0,
        null,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        "",
        "",
        "",
        "",
        0.0,
        "",
        0.0,
        Links("", "")
    )

    // Maps the "self" and "user" strings of the nested "_links" JSON object.
    data class Links(
        @SerializedName("self")
        val self: String,
        @SerializedName("user")
        val user: String
    )

    // Built once on first access from the current field values, then the same HashMap instance is
    // returned each time, so a caller's changes to it persist. Null fields get no entry: with
    // accel 80.0 and every other category null, the map is just {ACCELERATION=80.0}.
    val dataMap: HashMap<ScoreHistory.Handle, Double> by lazy {
        hashMapOf<ScoreHistory.Handle, Double>().apply {
            accel?.let { put(ScoreHistory.Handle.ACCELERATION, it) }
            brake?.let { put(ScoreHistory.Handle.BRAKING, it) }
            // The turn field is stored under the CORNERING handle.
            turn?.let { put(ScoreHistory.Handle.CORNERING, it) }
            distraction?.let { put(ScoreHistory.Handle.DISTRACTION, it) }
            speeding?.let { put(ScoreHistory.Handle.SPEEDING, it) }
            overall?.let { put(ScoreHistory.Handle.OVERALL, it) }
        }
    }

    // Uses the same handles as dataMap, so a daily value and its cumulative counterpart share a
    // key. Here too, a null cumulative field means that handle is absent rather than zero.
    val cumulativeDataMap: HashMap<ScoreHistory.Handle, Double> by lazy {
        hashMapOf<ScoreHistory.Handle, Double>().apply {
            cumulativeAccel?.let { put(ScoreHistory.Handle.ACCELERATION, it) }
            cumulativeBrake?.let { put(ScoreHistory.Handle.BRAKING, it) }
            cumulativeSpeeding?.let { put(ScoreHistory.Handle.SPEEDING, it) }
            cumulativeTurn?.let { put(ScoreHistory.Handle.CORNERING, it) }
            cumulativeDistraction?.let { put(ScoreHistory.Handle.DISTRACTION, it) }
            cumulativeOverall?.let { put(ScoreHistory.Handle.OVERALL, it) }
        }
    }
}
