/*
 * Runs the streak fetch for one member on ioDispatcher and logs how long it took, timed from
 * before the URL lookup.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun FetchFamilySharingUserUseCase.measureFamilySharingStreaks(
    scope: CoroutineScope,
    memberProfile: MemberProfile,
    memberProfileLiveList: CompletableDeferred<MemberProfile>,
) {
    val start = System.currentTimeMillis()
    val url = memberProfile.appUsersObj.links.streaks
    // Awaiting at once makes this sequential: the caller suspends until the profile is published,
    // so the printed time covers the whole fetch.
    scope.async(ioDispatcher) { fetchStreaksForMember(url, memberProfile, memberProfileLiveList) }.await()
    println("executionTime getFamilySharingStreaks: ${System.currentTimeMillis() - start}")
}
