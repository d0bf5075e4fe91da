/*
 * Sync variant of the user-group load: SyncUserGroupsCollector stores each success, and on failure
 * the handler completes the caller's member-profile deferred with an empty list.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.catch

internal suspend fun FetchFamilySharingUserUseCase.syncUserGroups(
    links: String,
    memberProfile: CompletableDeferred<List<MemberProfile>>
) {
    familySharingService
        .getUserGroups(links)
        .catch { cause -> onSyncUserGroupsError(cause, memberProfile) }
        .collect(SyncUserGroupsCollector)
}
