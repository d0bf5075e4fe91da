/*
 * Fetches a drive record from a caller-supplied URL with a GET through the shared pass-through
 * requester and emits one CommonResult per call. A matching success code leads to a Gson parse
 * into DriveObj. If parsing throws, an Error with the server's code and body is emitted and the
 * function returns early. Other codes become an Error with the server's code and body, and a null
 * response becomes an Error with code 500.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getDrive(
    collector: FlowCollector<CommonResult<DriveObj, AppServerResponse>>,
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
            "response :" + result.httpCode + " - Received Drive "
        )
        // Only an exact match with the GET method's success code takes the parsing path; every
        // other code skips parsing.
        if (result.httpCode == method.successHttpResponseCode) {
            // Unlike the score and app-user requests, parsing here is wrapped, so a malformed body
            // is logged and emitted as an Error instead of thrown.
            val model = try{
                GsonBuilder().create().fromJson(
                    result.response,
                    DriveObj::class.java
                )
            }catch (e:Exception){
                CLog.e("FamilySharingSDKServiceHandler", "response Error in parsing getDrive:"  + e.message)
                collector.emit(
                    CommonResult.Error(
                        AppServerResponse().apply {
                            httpCode = result.httpCode
                            rawBody = result.response
                        }
                    )
                )
                // Returning here stops the Success emit below from also running after an Error has
                // been sent, which would give the collector two results for one request.
                return
            }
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
                    // 500 is set locally because there is no response to supply a code.
                    httpCode = 500
                    rawBody = "Error unable to fetch CurrentScore data from server"
                }
            )
        )
    }
}
