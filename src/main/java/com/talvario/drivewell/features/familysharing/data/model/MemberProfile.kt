/*
 * Bundles one family or friends member's account, group membership, scoring, drive and location
 * data into a single mutable record, where each part can be replaced on its own.
 */
package com.talvario.drivewell.features.familysharing.data.model

/**
 * All details of a member of family/friends
 *
 */
data class MemberProfile(
    var appUsersObj: AppUsersObj,
    var profileFields: ProfileFields,
    var userGroups: UserGroups.UserGroup,
    var score: Score,
    var driveLinks: DriveLinks,
    var driveObj: List<DriveObj>,
    var scoreHistory: ScoreHistoryResponse,
    var streaks: FSStreaks,
    var lastLocation: LastLocation
) {
    /**
     * Builds an empty profile from each part's own no-argument default. The group is built inline
     * instead, with false flags, zeros, empty strings, blank links and MembershipStatus.DEFAULT.
     */
    constructor() : this(
        appUsersObj = AppUsersObj(),
        profileFields = ProfileFields(),
        userGroups = UserGroups.UserGroup(
            false, false, "", 0, 0, "", "",
            UserGroups.UserGroup.Links("", "", "", ""),
            MembershipStatus.DEFAULT, 0L
        ),
        score = Score(),
        driveLinks = DriveLinks(),
        driveObj = listOf(),
        scoreHistory = ScoreHistoryResponse(),
        streaks = FSStreaks(),
        lastLocation = LastLocation()
    )
}
