package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

// This does not send any url call but just to manage case where there is an empty url
suspend fun FlowCollector<CommonResult<Groups, AppServerResponse>>.getAppGroupsEmptyUrl() {
    // Uses the same 500 code as a missing server response, so callers need no separate branch for
    // it.
    val appResponse = AppServerResponse()
    appResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
    appResponse.rawBody = "Error url is empty"
    emit(CommonResult.Error(appResponse))
}
