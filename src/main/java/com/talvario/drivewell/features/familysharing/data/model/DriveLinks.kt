package com.talvario.drivewell.features.familysharing.data.model

import g7.b_2

data class DriveLinks(
    @b_2("count") var count: Int,
    @b_2("_links") var links: Links,
    @b_2("next") val next: String,
    @b_2("previous") val previous: Any,
    @b_2("results") var results: List<DriveLink>
) {
    constructor() : this(0, Links(""), "", "", listOf())

    data class Links(
        @b_2("self") val self: String
    )

    data class DriveLink(
        @b_2("id") val id: String,
        @b_2("_links") val links: Links,

    ) {
        // Inside DriveLink this nested Links shadows DriveLinks.Links, so the links property above
        // holds only detail.
        data class Links(
            @b_2("detail") val detail: String
        )
    }

}
