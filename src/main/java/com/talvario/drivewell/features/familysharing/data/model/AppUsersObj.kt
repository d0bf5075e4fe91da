/*
 * Maps one app user's JSON record through Gson's @SerializedName keys, with the nested Links class
 * holding the string values found under "_links" for that user's related resources.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class AppUsersObj(
    @SerializedName("id") val id: Long,
    @SerializedName("_links") val links: Links,
    @SerializedName("username") val username: String,
    @SerializedName("policy_number") val policynumber: String,
    @SerializedName("is_opted_out") val isoptout: Boolean
) {
    // Empty public constructor with blank defaults
    constructor() : this(0L, Links("", "", "", "", "", "", "", "", "", ""), "", "", false)


    /**
     * All ten fields are non-null Strings; the no-argument constructor above fills each with an
     * empty string.
     */
    data class Links(
        @SerializedName("current_score") val currentScore: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("drives") val drives: String,
        @SerializedName("profile_fields") val profileFields: String,
        @SerializedName("score_history") val scoreHistory: String,
        @SerializedName("self") val self: String,
        @SerializedName("usergroups") val usergroups: String,
        @SerializedName("streaks") val streaks: String,
        @SerializedName("location") val location: String,
        @SerializedName("tripmetrics") val tripmetrics: String,
    )
}
