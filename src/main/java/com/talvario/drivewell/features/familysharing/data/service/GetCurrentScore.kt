/*
 * Fetches a current score from a caller-supplied URL with a GET through the shared pass-through
 * requester and emits one CommonResult to the given collector. A matching success code leads to a
 * Gson parse into Score and a Success. Any other code gives an Error holding the server's code and
 * raw body, and a null response gives an Error with a fixed 500 code and message.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getCurrentScore(
    collector: FlowCollector<CommonResult<Score, AppServerResponse>>,
    links: String
) {

    val passThruRequester = PassThroughManager.get().getPassThruRequester()
    val method = PassThruRequester.REQUEST_METHOD.GET

    val result = passThruRequester.synchronousRequest(
        method,
        links,
        null, null, null, true
    )

    if (result != null) {
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + result.httpCode + " - Received CurrentScore "
        )
        // Equality with the GET success code decides the branch, so any other status goes to the
        // Error branch; malformed JSON is not caught and propagates out of this function.
        if (result.httpCode == method.successHttpResponseCode) {
            val model = GsonBuilder().create().fromJson(
                result.response,
                Score::class.java
            )
            collector.emit(CommonResult.Success(model))
        } else {
            collector.emit(
                CommonResult.Error(
                    AppServerResponse().apply {
                        httpCode = result.httpCode
                        rawBody = result.response
                    }
                )
            )
        }
    } else {
        CLog.e("FamilySharingSDKServiceHandler", "Error unable to fetch CurrentScore data from server ")
        collector.emit(
            CommonResult.Error(
                AppServerResponse().apply {
                    // With no response there is no server code, so 500 is assigned here to give
                    // the Error a status.
                    httpCode = 500
                    rawBody = "Error unable to fetch CurrentScore data from server"
                }
            )
        )
    }
}
