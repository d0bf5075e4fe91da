/*
 * Emits a locally built user-groups Error with HTTP code 500 and a fixed message, so collectors
 * see a failure when no URL is available and no request is made.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitUserGroupsEmptyUrl(
    collector: FlowCollector<CommonResult<UserGroups, AppServerResponse>>
) {
    collector.emit(
        CommonResult.Error(
            rawRespose = AppServerResponse().apply {
                httpCode = 500
                rawBody = "Error url is empty"
            },
        )
    )
}
