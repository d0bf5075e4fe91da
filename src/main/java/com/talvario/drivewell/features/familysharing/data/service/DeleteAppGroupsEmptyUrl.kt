/*
 * Emits one Error with code 500 and a fixed message without making any request, so an empty link
 * still yields a result of the usual flow type.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

suspend fun FlowCollector<CommonResult<String, AppServerResponse>>.deleteAppGroupsEmptyUrl() {
    val appResponse = AppServerResponse()
    appResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
    appResponse.rawBody = "Error url is empty"
    emit(CommonResult.Error(appResponse))
}
