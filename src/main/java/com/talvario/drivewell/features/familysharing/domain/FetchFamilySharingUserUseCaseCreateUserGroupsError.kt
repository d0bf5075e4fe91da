/*
 * Failure handler for creating user groups. It ignores the throwable, so the collector receives
 * neither a Success nor an Error for that failure.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>.handleCreateUserGroupsError(e: Throwable) {
    // Errors are swallowed; nothing is emitted
}
