/*
 * Fetches DriveLinks with a GET through the shared pass-through requester and emits at most one
 * CommonResult into the calling flow: Success with the Gson-parsed body on the GET success code,
 * otherwise an Error wrapping an AppServerResponse.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<DriveLinks, out AppServerResponse>>.emitDriveLinks(links: String)
{
    val pr = PassThroughManager.get().passThruRequester
    val httpMethod = PassThruRequester.REQUEST_METHOD.GET
    val response =
        pr.synchronousRequest(httpMethod, links,null,null,null, true)
    if (response != null)
    {
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + response.httpCode + " - Received DriveLinks "
        )
        // Only an exact match with GET's success code counts; any other code, such as 404, is
        // passed on as an Error holding that code and the raw body.
        if (response.httpCode == httpMethod.successHttpResponseCode)
        {
            // Gson exceptions are not caught here, so they propagate to the collector.
            val fromJson = GsonBuilder().create().fromJson(response.response, DriveLinks::class.java)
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
            "Error unable to fetch CurrentScore data from server "
        )
        val appServerResponse = AppServerResponse()
        // No server reply exists, so 500 is set locally.
        appServerResponse.httpCode = 500
        appServerResponse.rawBody = "Error unable to fetch CurrentScore data from server"
        emit(CommonResult.Error(appServerResponse))
    }
}
