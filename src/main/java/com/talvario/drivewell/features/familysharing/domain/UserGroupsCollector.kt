/*
 * Puts each successful user-groups result from the plain load into
 * FamilySharingRepo.mUserGroupsObj; every other result is ignored, so the last stored groups stay
 * visible.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal object UserGroupsCollector :
    FlowCollector<CommonResult<UserGroups, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<UserGroups, AppServerResponse>) {
        // Only success carries data to store. The cast needs mUserGroupsObj to be a
        // MutableStateFlow, and equal values are conflated without notifying collectors.
        if (value is CommonResult.Success) {
            (FamilySharingRepo.mUserGroupsObj as MutableStateFlow<UserGroups>).value = value.data
        }
    }
}
