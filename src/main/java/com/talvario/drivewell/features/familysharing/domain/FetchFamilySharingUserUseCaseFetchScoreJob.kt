/*
 * Looks up the user's current score through the use case's getScore and stores it on the member
 * profile.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile

internal suspend fun FetchFamilySharingUserUseCase.fetchScoreJob(
    appUserObj: AppUsersObj,
    memberProfile: MemberProfile
) {
    val score = getScore(appUserObj.links.currentScore)
    // A null score leaves the profile's existing score untouched.
    if (score != null) {
        memberProfile.score = score
    }
}
