/*
 * Fetches the app-user list with a GET through the shared pass-through requester and reports the
 * outcome to a flow collector as one CommonResult. A non-null response whose code matches the GET
 * method's success code is parsed by Gson into AppUsersObj and emitted as Success. Any other code
 * is emitted as Error carrying the server's code and body, and a null response becomes an Error
 * with a fixed 500 code and message.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal suspend fun getAppUsers(
    collector: FlowCollector<CommonResult<AppUsersObj, AppServerResponse>>,
    appUsersEndPoint: Ref.ObjectRef<String>
) {

    val passThruRequester = PassThroughManager.get().getPassThruRequester()
    val method = PassThruRequester.REQUEST_METHOD.GET

    // The endpoint is read from the ref's element only at this point, so whatever value it holds
    // when the function runs is what gets requested.
    val result = passThruRequester.synchronousRequest(
        method,
        appUsersEndPoint.element,
        null, null, null, true
    )

    if (result != null) {
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + result.httpCode + " - Received AppUsers "
        )
        // Only an exact match counts as success, and a Gson parse exception here is not caught, so
        // it leaves this function instead of becoming an Error.
        if (result.httpCode == method.successHttpResponseCode) {
            val model = GsonBuilder().create().fromJson(
                result.response,
                AppUsersObj::class.java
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
        CLog.e("FamilySharingSDKServiceHandler", "Error unable to fetch AppUsers data from server ")
        collector.emit(
            CommonResult.Error(
                AppServerResponse().apply {
                    httpCode = 500
                    rawBody = "Error unable to fetch AppUsers data from server"
                }
            )
        )
    }
}
