/*
 * Sends a DELETE to the given link and emits exactly one CommonResult to the collector. On the
 * DELETE success code it sets the family card flag and emits Success with the literal "DELETED".
 * Any other code yields an Error with that code and the body from errorCodeStrOrBody. A null
 * response yields an Error with a locally set 500.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

private const val TAG = "FamilySharingSDKServiceHandler"

suspend fun FlowCollector<CommonResult<String, AppServerResponse>>.deleteAppGroups(links: String) {
    val response = PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.DELETE,
        links,
        null,
        null,
        null,
        true
    )

    if (response != null) {
        CLog.i(
            TAG,
            "response :${response.httpCode} - delete GroupObject "
        )
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.DELETE.successHttpResponseCode) {
            // The flag is set before the emit, so it is already true when the collector receives
            // Success.
            FamilyUtils.setShouldShowFamilyCard(true)
            emit(CommonResult.Success("DELETED"))
        } else {
            val appResponse = AppServerResponse()
            appResponse.httpCode = response.httpCode
            appResponse.rawBody = response.response
            // Replaces the raw body assigned on the line above, the same way as in
            // createUserGroups.
            appResponse.rawBody = errorCodeStrOrBody(response.response)
            emit(CommonResult.Error(appResponse))
        }
    } else {
        CLog.e(
            TAG,
            "Error unable to fetch GroupObject data from server "
        )
        val appResponse = AppServerResponse()
        appResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        appResponse.rawBody = "Error unable to fetch GroupObject data from server"
        emit(CommonResult.Error(appResponse))
    }
}
