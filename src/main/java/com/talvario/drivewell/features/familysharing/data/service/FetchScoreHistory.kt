/*
 * Fetches score history from the given link with a GET through the shared pass-through requester
 * and reports the outcome as a single emission on the collector. Gson parses the body into
 * ScoreHistoryResponse and emits it as Success only when the status equals the GET success code.
 * Any other status is passed on as an Error that keeps the server's code and raw body. A null
 * result from the requester is logged and turned into a 500 Error with a fixed message.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchScoreHistory(
    links: String,
    collector: FlowCollector<CommonResult<ScoreHistoryResponse, AppServerResponse>>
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

    // A non-null response means the server answered, whatever its status, and this branch emits
    // for both success and failure codes.
    requestType?.let { response ->
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + response.httpCode + " - Received getScoreHistory "
        )
        // Status 404, for example, fails this equality check and is emitted as Error with httpCode
        // 404 and the server's body.
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            val scoreHistoryResponse = GsonBuilder().create()
                .fromJson(
                    response.response,
                    ScoreHistoryResponse::class.java
                )
            collector.emit(CommonResult.Success(scoreHistoryResponse))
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
        return
    }

    CLog.e("FamilySharingSDKServiceHandler", "Error unable to fetch getScoreHistory data from server ")

    // The 500 here is set locally because the requester gave no response to take a status from.
    collector.emit(
        CommonResult.Error(
            AppServerResponse().apply {
                httpCode = 500
                rawBody = "Error unable to fetch getScoreHistory data from server"
            }
        )
    )
}
