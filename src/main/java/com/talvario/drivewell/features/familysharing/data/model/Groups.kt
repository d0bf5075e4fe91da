/*
 * Models one page of groups deserialized by Gson: a total count, next and previous page links that
 * may be null, and the groups on that page. Each group carries its invitation code details and its
 * own link set, which is a separate nested Links type from the page-level one.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Groups(
    @SerializedName("count")
    var count: Int,
    @SerializedName("_links")
    var links: Links,
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("results")
    var results: List<Group>
) {
    /**
     * Gives an empty page: count 0, an empty self link, no next or previous page and no results.
     */
    constructor() : this(0, Links(""), null, null, listOf())

    data class Links(
        @SerializedName("self")
        val self: String
    )

    /**
     * invitationCodeExpirationDate is typed Date, so Gson must parse it, whereas the created and
     * last-modified dates stay plain strings.
     */
    data class Group(
        @SerializedName("create_user_id")
        val createUserId: Long,
        @SerializedName("created_date")
        val createdDate: String,
        @SerializedName("group_name")
        val groupName: String,
        @SerializedName("group_type")
        val groupType: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("invitation_code")
        val invitationCode: String,
        @SerializedName("invitation_code_expiration_date")
        val invitationCodeExpirationDate: Date,
        @SerializedName("invitation_code_usage_count_left")
        val invitationCodeUsageCountLeft: Int,
        @SerializedName("last_modified_date")
        val lastModifiedDate: String,
        @SerializedName("_links")
        val links: Links,
        @SerializedName("unique_group_name")
        val uniqueGroupName: String
    ) {
        data class Links(
            @SerializedName("create_user")
            val createUser: String,
            @SerializedName("memberships")
            val memberships: String,
            @SerializedName("self")
            val self: String
        )
    }
}
