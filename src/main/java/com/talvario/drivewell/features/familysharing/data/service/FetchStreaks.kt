/*
 * Fetches streak data with a GET through the shared pass-through requester and emits one
 * CommonResult per call. A response whose status equals the GET success code is parsed by Gson
 * into FSStreaks and emitted as Success. Any other status becomes an Error that keeps the server's
 * code and body. A null response is logged and reported as a locally built 500 Error.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchStreaks(
    links: String,
    collector: FlowCollector<CommonResult<FSStreaks, AppServerResponse>>
) {
    val requestType = PassThroughManager.get().getPassThruRequester()
        .synchronousRequest(
            PassThruRequester.REQUEST_METHOD.GET,
            links,
            null,
            null,
            null,
            true
        )

    // Null from the requester skips this block and reaches the logged fallback error below.
    requestType?.let { response ->
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + response.httpCode + " - Received getStreaks "
        )
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            val streaks = GsonBuilder().create()
                .fromJson(response.response, FSStreaks::class.java)
            collector.emit(CommonResult.Success(streaks))
        } else {
            collector.emit(
                CommonResult.Error(
                    AppServerResponse().apply {
                        httpCode = response.httpCode
                        rawBody = response.response
                    }
                )
            )
        }
        // Without this return, a handled response would also trigger the fallback Error, and the
        // collector would get two values.
        return
    }

    CLog.e("FamilySharingSDKServiceHandler", "Error unable to fetch getStreaks data from server ")

    // Code 500 and the fixed text are set here because there is no server response to copy them
    // from.
    collector.emit(
        CommonResult.Error(
            AppServerResponse().apply {
                httpCode = 500
                rawBody = "Error unable to fetch getStreaks data from server"
            }
        )
    )
}
