/*
 * Fills a member profile with its profile fields and user group, fetched through the use case's
 * getProfileField using the user's link.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups

internal suspend fun FetchFamilySharingUserUseCase.fetchProfileJob(
    appUserObj: AppUsersObj,
    memberProfile: MemberProfile,
    userGroups: UserGroups.UserGroup
) {

    val profileField = getProfileField(appUserObj.links.profileFields)
    // Both fields are assigned together; a null lookup leaves profileFields and userGroups as they
    // were.
    if (profileField != null) {
        memberProfile.profileFields = profileField
        memberProfile.userGroups = userGroups
    }
}
