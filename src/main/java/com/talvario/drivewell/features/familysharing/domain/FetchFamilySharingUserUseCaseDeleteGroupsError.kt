/*
 * Turns a delete-groups failure into an Error result with HTTP code 500. The exception's message
 * becomes the raw body.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<String, AppServerResponse>>.handleDeleteGroupsError(e: Throwable) {
    val appServerResponse = AppServerResponse()
    appServerResponse.httpCode = 500
    // message is nullable; toString on null yields the text "null" instead of throwing.
    appServerResponse.rawBody = e.message.toString()
    emit(CommonResult.Error(appServerResponse))
}
