/*
 * Takes a throwable and does nothing with it. Nothing is emitted to the collector and nothing is
 * rethrown, so the error is swallowed.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>.handleUpdateShareProfileError(
    e: Throwable
) {
    // errors are ignored
}
