/*
 * Holds a last reported position read from JSON by Gson, each Kotlin field bound to its wire key
 * through SerializedName, with the self and user link strings nested in Links.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class LastLocation(
    @SerializedName("acc")
    val acc: Double,
    @SerializedName("alt")
    val alt: Double,
    @SerializedName("b")
    val b: Double,
    @SerializedName("last_update_ts")
    val lastUpdateTs: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("_links")
    val links: Links,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("sp")
    val sp: Double,
    @SerializedName("ts")
    val ts: String,
    @SerializedName("user_id")
    val userId: Int
) {
    /**
     * No-argument constructor that fills every field with zero, an empty string or an empty Links,
     * so an instance can exist without data; MemberProfile's own no-argument constructor relies on
     * it.
     */
    constructor() : this(0.0, 0.0, 0.0, "", 0.0, Links("", ""), 0.0, 0.0, "", 0)

    data class Links(
        @SerializedName("self")
        val self: String,
        @SerializedName("user")
        val user: String
    )
}
