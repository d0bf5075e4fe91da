/*
 * Emits one error result into a UserGroup flow: an AppServerResponse with code 500 and a fixed
 * message reporting an empty URL.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>.emitEmptyUrlError() {
    emit(CommonResult.Error(AppServerResponse().apply {
        this.httpCode = 500
        this.rawBody = "Error url is empty"
    }))
}
