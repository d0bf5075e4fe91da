/*
 * Sends a GET to the given link and emits exactly one CommonResult. On the GET success code the
 * JSON body is parsed into Groups and emitted as Success; otherwise an Error is emitted. A null
 * response gets a locally set 500 and a fixed message.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

private const val TAG = "FamilySharingSDKServiceHandler"

suspend fun FlowCollector<CommonResult<Groups, AppServerResponse>>.getAppGroups(links: String) {
    val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET,
        links,
        null,
        null,
        null,
        true
    )

    if (response != null) {
        CLog.i(TAG, "response :${response.httpCode} - Received GroupObject ")
        // Any status other than this exact GET success code is treated as an error.
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            // Malformed JSON makes Gson throw, and the exception escapes the flow uncaught.
            val dto =
                GsonBuilder().create().fromJson(response.response, Groups::class.java)
            emit(CommonResult.Success(dto))
        } else {
            val appResponse = AppServerResponse()
            appResponse.httpCode = response.httpCode
            // Unlike the create and delete calls, the raw body is passed on whole, without
            // errorCodeStrOrBody.
            appResponse.rawBody = response.response
            emit(CommonResult.Error(appResponse))
        }
    } else {
        CLog.e(
            TAG,
            "Error unable to fetch GroupObject data from server "
        )
        val appResponse = AppServerResponse()
        appResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        appResponse.rawBody = "Error unable to fetch GroupObject data from server"
        emit(CommonResult.Error(appResponse))
    }
}
