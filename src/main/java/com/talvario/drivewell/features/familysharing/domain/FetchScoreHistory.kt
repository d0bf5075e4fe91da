/*
 * Builds the member's score history URL by appending the query string after a slash. It fetches
 * that URL on the use case's IO dispatcher and waits for the fetch, which also completes the
 * shared profile deferred. The elapsed time is then printed.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun fetchScoreHistory(
    coroutineScope: CoroutineScope,
    useCase: FetchFamilySharingUserUseCase,
    member: MemberProfile,
    queryParams: String,
    deferredMemberProfile: CompletableDeferred<MemberProfile>
) {
    var t1 = System.currentTimeMillis()

    val scoreHisLinks: Ref.ObjectRef<String> = Ref.ObjectRef()
    scoreHisLinks.element = member.appUsersObj.links.scoreHistory
    // With queryParams "a=1", a link L becomes "L/a=1".
    scoreHisLinks.element = scoreHisLinks.element + "/" + queryParams

    val deferredScoreHistory = coroutineScope.async(useCase.ioDispatcher) {
        fetchScoreHistoryPage(useCase, scoreHisLinks, member, deferredMemberProfile)
    }

    deferredScoreHistory.await()

    var t2 = System.currentTimeMillis()
    var diff = t2 - t1

    println("executionTime getFamilySharingScoreHistory: $diff")
}
