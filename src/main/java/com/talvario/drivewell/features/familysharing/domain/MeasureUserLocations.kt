/*
 * Fetches every member's last location concurrently from the repository's current profile list,
 * then publishes the updated list through the deferred and logs the elapsed time.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun FetchFamilySharingUserUseCase.measureUserLocations(
    scope: CoroutineScope,
    memberProfileLiveList: CompletableDeferred<List<MemberProfile>>,
) {
    val start = System.currentTimeMillis()
    // The list is read once, and each task writes lastLocation into these same profile objects by
    // index.
    val newMemberProfileList = FamilySharingRepo.mMemberProfile.value
    val tasks = mutableListOf<Deferred<Unit>>()
    newMemberProfileList.forEachIndexed { index, memberProfile ->
        val url = getLocationUrls(memberProfile)
        val myTask = scope.async {
            fetchUserLocation(url, newMemberProfileList, index)
        }
        tasks.add(myTask)
    }
    // Completion waits for every task, so consumers never get a partly filled list; if a task
    // fails, awaitAll rethrows and the deferred is not completed.
    tasks.awaitAll()
    memberProfileLiveList.complete(newMemberProfileList)
    println("executionTime getFamilySharingUserLoc: ${System.currentTimeMillis() - start}")
}
