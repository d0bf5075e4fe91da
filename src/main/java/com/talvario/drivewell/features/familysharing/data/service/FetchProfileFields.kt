/*
 * Requests profile fields with a GET through the shared pass-through requester and emits exactly
 * one CommonResult to the collector. A response whose code equals the GET success code is parsed
 * by Gson into ProfileFields and emitted as Success. Any other code becomes an Error that carries
 * the server's status and body. A null response is logged and replaced by a locally built 500
 * Error.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

suspend fun fetchProfileFields(
    links: String,
    collector: FlowCollector<CommonResult<ProfileFields, AppServerResponse>>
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
    // The request result is nullable, and null is handled after this block as a fetch failure
    // rather than as an HTTP error.
    requestType?.let { response ->
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + response.httpCode + " - Received ProfileFields "
        )
        // Success needs an exact match with the GET success code, so any other status, even
        // another 2xx, takes the Error branch.
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            val profileFields = GsonBuilder().create()
                .fromJson(
                    response.response,
                    ProfileFields::class.java
                )
            collector.emit(CommonResult.Success(profileFields))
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
        // Returning here stops the fallback 500 Error below from also being emitted, so a real
        // response produces one value only.
        return
    }

    CLog.e("FamilySharingSDKServiceHandler", "Error unable to fetch ProfileFields data from server ")

    collector.emit(
        CommonResult.Error(
            AppServerResponse().apply {
                httpCode = 500
                rawBody = "Error unable to fetch ProfileFields data from server"
            }
        )
    )
}
