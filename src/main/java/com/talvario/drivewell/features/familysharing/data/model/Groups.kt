package com.talvario.drivewell.features.familysharing.data.model

import g7.b_2
import java.util.Date

data class Groups(
    @b_2("count")
    var count: Int,
    @b_2("_links")
    var links: Links,
    @b_2("next")
    val next: String?,
    @b_2("previous")
    val previous: String?,
    @b_2("results")
    var results: List<Group>
) {
    /**
     * Yields an empty page: count 0, an empty self link, no next or previous, and no results.
     */
    constructor() : this(0, Links(""), null, null, listOf())

    data class Links(
        @b_2("self")
        val self: String
    )

    /**
     * createdDate and lastModifiedDate stay plain strings; only invitationCodeExpirationDate is
     * typed as Date.
     */
    data class Group(
        @b_2("create_user_id")
        val createUserId: Long,
        @b_2("created_date")
        val createdDate: String,
        @b_2("group_name")
        val groupName: String,
        @b_2("group_type")
        val groupType: String,
        @b_2("id")
        val id: Int,
        @b_2("invitation_code")
        val invitationCode: String,
        @b_2("invitation_code_expiration_date")
        val invitationCodeExpirationDate: Date,
        @b_2("invitation_code_usage_count_left")
        val invitationCodeUsageCountLeft: Int,
        @b_2("last_modified_date")
        val lastModifiedDate: String,
        @b_2("_links")
        val links: Links,
        @b_2("unique_group_name")
        val uniqueGroupName: String
    ) {
        // Inside Group this nested Links shadows Groups.Links, so Group.links carries three links,
        // not one.
        data class Links(
            @b_2("create_user")
            val createUser: String,
            @b_2("memberships")
            val memberships: String,
            @b_2("self")
            val self: String
        )
    }
}
