/*
 * Maps a paged JSON list of profile fields, read through Gson, into a count, page links and result
 * entries, each holding one user's field value and links.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and JSON keys that are absent
 * keep these values.
 */
data class ProfileFields(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("_links")
    val links: Links = Links(""),
    @SerializedName("next")
    val next: Any = "",
    @SerializedName("previous")
    val previous: Any = "",
    @SerializedName("results")
    val results: List<ProfileField> = emptyList()
) {
    data class Links(
        @SerializedName("self")
        val self: String
    )

    data class ProfileField(
        @SerializedName("access_type")
        val accessType: String,
        @SerializedName("field_name")
        val fieldName: String,
        @SerializedName("field_value")
        val fieldValue: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("_links")
        val links: Links,
        @SerializedName("user_id")
        val userId: Int
    ) {
        /**
         * Inside ProfileField, the name Links resolves to this class, not the outer one.
         */
        data class Links(
            @SerializedName("self")
            val self: String,
            @SerializedName("user")
            val user: String
        )
    }
}
