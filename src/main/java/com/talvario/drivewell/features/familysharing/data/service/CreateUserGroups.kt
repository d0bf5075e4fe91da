/*
 * Sends a POST with the given body to the given link and emits exactly one CommonResult to the
 * collector. When the code equals the POST success code, the JSON body is parsed into a UserGroup
 * and emitted as Success. Any other code becomes an Error carrying that code and the body from
 * errorCodeStrOrBody. A null response becomes an Error with a locally set 500 and a fixed message.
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
import java.net.HttpURLConnection

private const val TAG = "FamilySharingSDKServiceHandler"

suspend fun FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>.createUserGroups(
    links: String,
    dataParams: String
) {
    val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.POST,
        links,
        null,
        null,
        dataParams,
        true
    )

    if (response != null) {
        CLog.i(
            TAG,
            "response :${response.httpCode} - Created new UserGroup "
        )
        // Only this exact code counts as success; any other status, including other 2xx codes,
        // goes to the error branch.
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.POST.successHttpResponseCode) {
            // A body that is not valid JSON makes Gson throw here, and nothing catches it, so the
            // exception leaves the flow and no Error is emitted.
            val dto = GsonBuilder()
                .create()
                .fromJson(
                    response.response,
                    UserGroups.UserGroup::class.java
                )
            emit(CommonResult.Success(dto))
        } else {
            val appResponse = AppServerResponse()
            appResponse.httpCode = response.httpCode
            appResponse.rawBody = response.response
            // Overwrites the raw body set just above when the body carries error_code_str, so
            // callers then receive only that value; otherwise the raw body is kept.
            appResponse.rawBody = errorCodeStrOrBody(response.response)
            emit(CommonResult.Error(appResponse))
        }
    } else {
        CLog.e(
            TAG,
            "Error unable to create UserGroup data from server "
        )
        val appResponse = AppServerResponse()
        // No status came back, so 500 is set locally; by code alone, callers cannot tell it apart
        // from a real server 500.
        appResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        appResponse.rawBody = "Error unable to create UserGroup data from server"
        emit(CommonResult.Error(appResponse))
    }
}
