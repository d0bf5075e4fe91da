package com.talvario.drivewell.features.familysharing.data.model

import g7.b_2

data class AppUsersObj(
    @b_2("id") val id: Long,
    @b_2("_links") val links: Links,
    @b_2("username") val username: String,
    @b_2("policy_number") val policynumber: String,
    @b_2("is_opted_out") val isoptout: Boolean
) {
    // Empty public constructor with blank defaults
    constructor() : this(0L, Links("", "", "", "", "", "", "", "", "", ""), "", "", false)


    /**
     * The no-arg constructor passes ten blank strings by position, so adding, removing or
     * reordering fields here must be matched there to keep each value on its field.
     */
    data class Links(
        @b_2("current_score") val currentScore: String,
        @b_2("detail") val detail: String,
        @b_2("drives") val drives: String,
        @b_2("profile_fields") val profileFields: String,
        @b_2("score_history") val scoreHistory: String,
        @b_2("self") val self: String,
        @b_2("usergroups") val usergroups: String,
        @b_2("streaks") val streaks: String,
        @b_2("location") val location: String,
        @b_2("tripmetrics") val tripmetrics: String,
    )
}
