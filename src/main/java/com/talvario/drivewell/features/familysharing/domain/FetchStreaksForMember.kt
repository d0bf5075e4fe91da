/*
 * Attaches streaks fetched from the URL to the profile and publishes the profile through the
 * deferred.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlinx.coroutines.CompletableDeferred

internal suspend fun FetchFamilySharingUserUseCase.fetchStreaksForMember(
    url: String,
    memberProfile: MemberProfile,
    memberProfileLiveList: CompletableDeferred<MemberProfile>,
): Boolean {
    val userStreaks = getStreaks(url)
    // A null fetch keeps whatever streaks the profile already had.
    if (userStreaks != null) {
        memberProfile.streaks = userStreaks
    }
    // Returns false if the deferred was already completed, and the earlier value stays.
    return memberProfileLiveList.complete(memberProfile)
}
