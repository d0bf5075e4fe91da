/*
 * Loads user groups for the links and stores each success via UserGroupsCollector; errors go to
 * onUserGroupsError, which does nothing.
 */
package com.talvario.drivewell.features.familysharing.domain

import kotlinx.coroutines.flow.catch

internal suspend fun FetchFamilySharingUserUseCase.fetchUserGroups(links: String) {
    familySharingService
        .getUserGroups(links)
        .catch { cause -> onUserGroupsError(cause) }
        .collect(UserGroupsCollector)
}
