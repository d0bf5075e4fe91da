/*
 * Sends dataObj as the body of a PUT to url and emits one CommonResult. A reply with the success
 * code yields the parsed UserGroup, other codes yield the server's code and body, and no response
 * yields a local 500.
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

suspend fun FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>.sendSharingProfileUpdate(
    url: String,
    dataObj: String
) {

    val passThroughManager = PassThroughManager.get().passThruRequester
    val httpMode = PassThruRequester.REQUEST_METHOD.PUT

    // dataObj fills the body slot, where fetchUserGroups passes null; the remaining arguments
    // match that GET call.
    val response = passThroughManager.synchronousRequest(httpMode, url, null, null, dataObj, true)

    if (response != null) {
        CLog.i(TAG_, "response :" + response.httpCode + " - Updated UserGroup ")

        // Only exact equality with the PUT method's expected code counts as success, so any other
        // 2xx reply takes the error branch.
        if (response.httpCode == httpMode.successHttpResponseCode) {
            val gson = GsonBuilder().create()
            val data = gson.fromJson(response.response, UserGroups.UserGroup::class.java)
            emit(CommonResult.Success(data))
        } else {
            emit(CommonResult.Error(AppServerResponse().apply {
                this.httpCode = response.httpCode
                this.rawBody = response.response
            }))
        }
    } else {
        CLog.e(TAG_, "Error unable to fetch Updated UserGroup data from server ")
        // The logged and emitted texts differ; callers see only the emitted rawBody.
        emit(CommonResult.Error(AppServerResponse().apply {
            this.httpCode = 500
            this.rawBody = "Error unable to Updated UserGroup data from server"
        }))
    }

}
