/*
 * Sends a PUT through the shared pass-through requester, handing dataParams along with the links
 * URL, and emits at most one CommonResult into the calling flow: Success with the response parsed
 * as Groups, otherwise an Error wrapping an AppServerResponse.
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

internal suspend fun FlowCollector<CommonResult<Groups, out AppServerResponse>>.emitInviteCode(links: String, dataParams: String)
{
    val pr = PassThroughManager.get().passThruRequester
    val httpMethod = PassThruRequester.REQUEST_METHOD.PUT
    val response =
        pr.synchronousRequest(httpMethod, links,null,null,dataParams, true)
    if (response != null)
    {
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + response.httpCode + " - get InviteCode "
        )
        // The code is compared against PUT's success code; any other code comes back as an Error
        // with the server's code and raw body.
        if (response.httpCode == httpMethod.successHttpResponseCode)
        {
            // The body is read as Groups; a parse exception is not caught and propagates to the
            // collector.
            val fromJson = GsonBuilder().create().fromJson(response.response, Groups::class.java)
            emit(CommonResult.Success(fromJson))
        }
        else
        {
            val appServerResponse = AppServerResponse()
            appServerResponse.httpCode = response.httpCode
            appServerResponse.rawBody = response.response
            emit(CommonResult.Error(appServerResponse))
        }
    }
    else
    {
        CLog.e(
            "FamilySharingSDKServiceHandler",
            "Error unable to fetch Updated UserGroup data from server "
        )
        val appServerResponse = AppServerResponse()
        // 500 is set locally because no response reached this point.
        appServerResponse.httpCode = 500
        appServerResponse.rawBody = "Error unable to Updated UserGroup data from server"
        emit(CommonResult.Error(appServerResponse))
    }
}
