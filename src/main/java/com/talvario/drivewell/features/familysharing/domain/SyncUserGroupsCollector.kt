/*
 * Stores each successful user-groups result in FamilySharingRepo.mUserGroupsObj, the shared state
 * flow that other code observes; any result that is not a success is dropped.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal object SyncUserGroupsCollector :
    FlowCollector<CommonResult<UserGroups, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<UserGroups, AppServerResponse>) {
        // The cast needs mUserGroupsObj to be a MutableStateFlow at runtime. A StateFlow skips
        // values equal to its current one, so re-sending identical groups does not notify
        // collectors.
        if (value is CommonResult.Success) {
            (FamilySharingRepo.mUserGroupsObj as MutableStateFlow<UserGroups>).value = value.data
        }
    }
}
