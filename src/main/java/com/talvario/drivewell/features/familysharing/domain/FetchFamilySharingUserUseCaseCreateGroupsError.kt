/*
 * Failure handler for creating groups. It drops the throwable, including its message, so
 * collectors downstream get no Error result to react to.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<Groups.Group, AppServerResponse>>.handleCreateGroupsError(e: Throwable) {
    // Errors are swallowed; nothing is emitted
}
