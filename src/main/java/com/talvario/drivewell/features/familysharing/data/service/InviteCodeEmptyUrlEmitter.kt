/*
 * Emits one Error for Groups with a local 500 code and a fixed "url is empty" body, without making
 * any request, so the flow still receives a result.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Groups, out AppServerResponse>>.emitInviteCodeEmptyUrl()
{
    val appServerResponse = AppServerResponse()
    appServerResponse.httpCode = 500
    appServerResponse.rawBody = "Error url is empty"
    emit(CommonResult.Error(appServerResponse))
}
