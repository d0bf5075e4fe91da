/*
 * Fetches score history from the current link, stores it on the profile when present, and
 * completes the shared deferred with the profile.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

suspend fun fetchScoreHistoryPage(
    useCase: FetchFamilySharingUserUseCase,
    scoreHisLinks: Ref.ObjectRef<String>,
    memberProfile: MemberProfile,
    deferredMemberProfile: CompletableDeferred<MemberProfile>
): Boolean {
    val scoreHistory = useCase.getScoreHistory(scoreHisLinks.element)
    scoreHistory?.let {
        memberProfile.scoreHistory = it
    }
    // Returns false if the deferred was already completed.
    return deferredMemberProfile.complete(memberProfile)
}
