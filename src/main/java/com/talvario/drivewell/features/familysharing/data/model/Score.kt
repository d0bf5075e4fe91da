package com.talvario.drivewell.features.familysharing.data.model

import g7.b_2
import java.util.Date

data class Score(

    @b_2("user_id") val userId: Int,
    @b_2("date") val scoreDate: Date?,
    @b_2("trips") val trips: Int?,
    @b_2("km") val km: Double?,
    @b_2("score_14d") val score14d: Double?,
    @b_2("score_14d_trend") val score14dTrend: Double?,
    @b_2("overall") val overall: Double?,
    @b_2("accel") val accel: Double?,
    @b_2("brake") val brake: Double?,
    @b_2("turn") val turn: Double?,
    @b_2("speeding") val speeding: Double?,
    @b_2("distraction") val distraction: Double?,
    @b_2("cumulative_overall") val cumulativeOverall: Double?,
    @b_2("cumulative_trips") val cumulativeTrips: Int?,
    @b_2("cumulative_km") val cumulativeKm: Double?,
    @b_2("cumulative_accel") val cumulativeAccel: Double?,
    @b_2("cumulative_brake") val cumulativeBrake: Double?,
    @b_2("cumulative_turn") val cumulativeTurn: Double?,
    @b_2("cumulative_speeding") val cumulativeSpeeding: Double?,
    @b_2("cumulative_distraction") val cumulativeDistraction: Double?,
    @b_2("premium_score") val premiumScore: Double?,
    @b_2("premium_score_model_name") val premiumScoreModelName: String,
    @b_2("premium_score_model_version") val premiumScoreModelVersion: String,
    @b_2("premium_score_start_date") val premiumScoreStartDate: String,
    @b_2("premium_score_end_date") val premiumScoreEndDate: String,
    @b_2("premium_score_lambda") val premiumScoreLambda: Double?,
    @b_2("premium_score_errors") val premiumScoreErrors: String,
    @b_2("premium_score_discount") val premiumScoreDiscount: Double?,
    @b_2("_links") val links: Links
) {
    // The no-argument instance sets numbers to 0 or 0.0 and strings to empty, but leaves scoreDate
    // and overall null. Its dataMap therefore holds every handle at 0.0 except OVERALL, which is
    // absent.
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

    data class Links(
        @b_2("self")
        val self: String,
        @b_2("user")
        val user: String
    )

    // Built once, on first read, from the per-day scores. A null score leaves its handle out, so a
    // lookup returns null rather than 0.0. Because it is declared in the body, it takes no part in
    // equals, hashCode or copy.
    val dataMap: HashMap<ScoreHistory.Handle, Double> by lazy {
        hashMapOf<ScoreHistory.Handle, Double>().apply {
            accel?.let { put(ScoreHistory.Handle.ACCELERATION, it) }
            brake?.let { put(ScoreHistory.Handle.BRAKING, it) }
            turn?.let { put(ScoreHistory.Handle.CORNERING, it) }
            distraction?.let { put(ScoreHistory.Handle.DISTRACTION, it) }
            speeding?.let { put(ScoreHistory.Handle.SPEEDING, it) }
            overall?.let { put(ScoreHistory.Handle.OVERALL, it) }
        }
    }

    // Uses the same keys as dataMap, filled from the cumulative fields, so one handle can be
    // compared across both maps. Both maps are mutable and shared by every reader of this
    // instance.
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
