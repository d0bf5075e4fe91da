/*
 * Fetches one page of a member's drive links and folds it into state shared across calls. Results
 * accumulate in driveList and the first page's links are kept. On the last page the profile is
 * filled and the URL is cleared.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlin.jvm.internal.Ref

suspend fun fetchDriveLinksPage(
    useCase: FetchFamilySharingUserUseCase,
    driveLinkUrl: Ref.ObjectRef<String?>,
    driveList: ArrayList<DriveLinks.DriveLink>,
    selfLink: Ref.ObjectRef<DriveLinks.Links?>,
    profile: MemberProfile
): Unit? {
    // Returns null rather than Unit when no URL is pending or the fetch returns nothing, which
    // leaves all shared state untouched.
    val url = driveLinkUrl.element ?: return null
    val driveLink = useCase.getDriveLink(url) ?: return null
    for (item in driveLink.results) {
        driveList.add(item)
    }
    if (selfLink.element == null) {
        selfLink.element = driveLink.links
    }
    if (driveLink.next != null) {
        driveLinkUrl.element = driveLink.next
    } else {
        profile.driveLinks.results = driveList
        profile.driveLinks.count = driveList.size
        selfLink.element?.let { profile.driveLinks.links = it }
        driveLinkUrl.element = null
    }
    return Unit
}
