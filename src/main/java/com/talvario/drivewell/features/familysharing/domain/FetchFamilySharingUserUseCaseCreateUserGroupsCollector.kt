/*
 * Forwards user-group results to the wrapped collector as newly built Success or Error values,
 * carrying over the data or raw response. A CommonResult that is neither Success nor Error is
 * dropped silently.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FetchFamilySharingUserUseCaseCreateUserGroupsCollector(private val flow: FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>): FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<UserGroups.UserGroup, AppServerResponse>) {
        if (value is CommonResult.Success<UserGroups.UserGroup>) {
            flow.emit(CommonResult.Success(value.data))
        }
        // A value cannot be both Success and Error, so each call emits at most once even without
        // else.
        if(value is CommonResult.Error){
            flow.emit(CommonResult.Error(value.rawRespose))
        }
    }
}
