/*
 * Walks every page of a member's drive links, fetching each page in an async block that is awaited
 * before the next starts, and accumulates results into the shared driveList and selfLink. On the
 * last page, the profile's driveLinks receive the list, its size and the first page's links. The
 * profile is then completed on the deferred for any waiting collectors, and the elapsed time is
 * printed.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend fun fetchMemberDriveLinks(
    coroutineScope: CoroutineScope,
    useCase: FetchFamilySharingUserUseCase,
    member: MemberProfile,
    deferredMemberProfile: CompletableDeferred<MemberProfile>,
    driveList: ArrayList<DriveLinks.DriveLink>,
    selfLink: Ref.ObjectRef<DriveLinks.Links?>
) {
    val t = System.currentTimeMillis()
    var driveLinkReq: Deferred<Unit?>? = null
    var currentMemberProfile = member

    val driveLinkUrl: Ref.ObjectRef<String?> = Ref.ObjectRef()
    driveLinkUrl.element = useCase.getDriveLinkUrls(currentMemberProfile)

    // Each page is awaited before the next starts, so results are appended in page order and share
    // state without overlap. The loop ends when driveLinkUrl becomes null or a page can't be fetched.
    while (true) {
        // The block yields Unit only when a page was fetched; a null URL or a null response leaves
        // result null.
        driveLinkReq = coroutineScope.async {
            var result: Unit? = null
            driveLinkUrl.element?.let { url ->
                useCase.getDriveLink(url)?.let { driveLink ->
                    if (driveLink.results.isNotEmpty()) {
                        for (result in driveLink.results) {
                            driveList.add(result)
                        }
                    }
                    if (selfLink.element == null) {
                        selfLink.element = driveLink.links
                    }
                    if (driveLink.next != null) {
                        driveLinkUrl.element = driveLink.next
                    } else {
                        // Example: pages of 3 and 2 results, with next null on the second, give
                        // results of 5 items and a count of 5.
                        currentMemberProfile.driveLinks.results = driveList
                        currentMemberProfile.driveLinks.count = driveList.size
                        selfLink.element?.let { link ->
                            currentMemberProfile.driveLinks.links = link
                        }
                        driveLinkUrl.element = null
                    }
                    result = Unit
                }
            }
            result
        }
        val pageResult = driveLinkReq.await()
        if (pageResult == null || driveLinkUrl.element == null) break
    }

    // The deferred is completed even when a page failed, so waiters still get the profile, whose
    // driveLinks may be unchanged.
    deferredMemberProfile.complete(currentMemberProfile)

    val t1 = System.currentTimeMillis()
    val diff = t1 - t
    println("executionTime getFamilySharingMemberGroupDriveLinks: $diff")
}
