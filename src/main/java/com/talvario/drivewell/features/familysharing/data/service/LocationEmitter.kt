package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits at most one result: an Error for no response or a non-success code, a Success when parsing
 * works, and an Error with the server's code and body if parsing throws.
 */
internal suspend fun FlowCollector<CommonResult<LastLocation, out AppServerResponse>>.emitLocation(links: String)
{
    val pr = PassThroughManager.get().passThruRequester
    val httpMethod = PassThruRequester.REQUEST_METHOD.GET
    val response =
        pr.synchronousRequest(httpMethod, links,null,null,null, true)
    if (response == null)
    {
        CLog.e(
            "FamilySharingSDKServiceHandler",
            "Error unable to fetch CurrentScore data from server "
        )
        val appServerResponse = AppServerResponse()
        appServerResponse.httpCode = 500
        appServerResponse.rawBody = "Error unable to fetch CurrentScore data from server"
        emit(CommonResult.Error(appServerResponse))
        // Without this return, the code below would run with a null response. The early exit is
        // what lets it treat response as non-null.
        return
    }
    CLog.i(
        "FamilySharingSDKServiceHandler",
        "response :" + response.httpCode + " - Received Location "
    )
    // Any code other than GET's exact success code is passed on as an Error with the server's
    // body.
    if (response.httpCode != httpMethod.successHttpResponseCode)
    {
        val appServerResponse = AppServerResponse()
        appServerResponse.httpCode = response.httpCode
        appServerResponse.rawBody = response.response
        emit(CommonResult.Error(appServerResponse))
        return
    }
    // Parse failures are logged and passed on as an Error with the server's code and body
    val fromJson = try
    {
        GsonBuilder().create().fromJson(response.response, LastLocation::class.java)
    }
    catch (e: Exception)
    {
        CLog.e(
            "FamilySharingSDKServiceHandler",
            "response Error in parsing getLocation:" + e.message
        )
        val appServerResponse = AppServerResponse()
        appServerResponse.httpCode = response.httpCode
        appServerResponse.rawBody = response.response
        emit(CommonResult.Error(appServerResponse))
        return
    }
    emit(CommonResult.Success(fromJson))
}
