/*
 * Catch handler for the plain user-group load: because it neither emits nor rethrows, the flow
 * ends normally and stored groups keep their previous value.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<UserGroups, AppServerResponse>>
        .onUserGroupsError(cause: Throwable) {
    // Failures while loading user groups are ignored.
}
