/*
 * Performs a GET for the user's groups and emits one CommonResult to the collector. A response
 * with the success code yields parsed UserGroups, any other code yields the server's code and
 * body, and no response yields a local 500.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<UserGroups, AppServerResponse>>.fetchUserGroups(
    links: String
) {

    val passThroughManager = PassThroughManager.get().passThruRequester
    val httpMode = PassThruRequester.REQUEST_METHOD.GET
    // The request is made inside the suspend function with no dispatcher switch, so it runs on
    // whichever thread collects the flow.
    val response = passThroughManager.synchronousRequest(httpMode, links, null, null, null, true)

    if (response != null) {
        CLog.i(TAG_, "response :" + response.httpCode + " - Received UserGroups ")

        if (response.httpCode == httpMode.successHttpResponseCode) {
            val gson = GsonBuilder().create()
            val data = gson.fromJson(response.response, UserGroups::class.java)
            emit(CommonResult.Success(data))
        } else {
            emit(CommonResult.Error(AppServerResponse().apply {
                this.httpCode = response.httpCode
                this.rawBody = response.response
            }))
        }
    } else {
        CLog.e(TAG_, "Error unable to fetch UserGroups data from server ")
        // This 500 is set locally rather than received, so callers cannot tell a missing response
        // from a server 500 by code alone.
        emit(CommonResult.Error(AppServerResponse().apply {
            this.httpCode = 500
            this.rawBody = "Error unable to fetch UserGroups data from server"
        }))
    }

}
