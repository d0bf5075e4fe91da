/*
 * Emits one Error typed for LastLocation with a locally set 500 code and a fixed "url is empty"
 * body; no request is made, yet collectors still receive a result.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<LastLocation, out AppServerResponse>>.emitLocationEmptyUrl()
{
    val appServerResponse = AppServerResponse()
    appServerResponse.httpCode = 500
    appServerResponse.rawBody = "Error url is empty"
    emit(CommonResult.Error(appServerResponse))
}
