/*
 * Emits one Error typed for ProfileFields carrying a local 500 code and the fixed "url is empty"
 * body, so the flow receives a result without any network request.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<ProfileFields, out AppServerResponse>>.emitProfileFieldsEmptyUrl()
{
    val appServerResponse = AppServerResponse()
    appServerResponse.httpCode = 500
    appServerResponse.rawBody = "Error url is empty"
    emit(CommonResult.Error(appServerResponse))
}
