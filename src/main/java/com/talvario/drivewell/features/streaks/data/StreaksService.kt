/*
 * Fetches streak data with a GET through the shared pass-through requester and emits exactly one
 * CommonResult on a cold flow, so each collection makes its own request. A 200 reply is parsed
 * with Gson into Streaks. Every failure becomes an Error carrying an AppServerResponse: code 500
 * for local failures, otherwise the server's own code.
 */
package com.talvario.drivewell.features.streaks.data

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StreaksService: IStreaksService {
    override fun getStreaks(links: String?): Flow<CommonResult<Streaks, AppServerResponse>> = flow {
        // A null link short-circuits with a 500 error, and the return stops the request below from
        // running.
        if (links == null) {
            emit(CommonResult.Error(AppServerResponse().apply { httpCode = 500; rawBody = "Error url is empty" }))
            return@flow
        }

        val httpResponse: PassThruRequester.SynchronousResponse? = PassThroughManager.get().getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, links, null, null, null, true)

        // A null response means no reply was obtained, so no server code exists and 500 is
        // reported instead.
        if (httpResponse == null) {
            CLog.e(TAG, "Error unable to fetch getStreaks data from server ")
            emit(CommonResult.Error(AppServerResponse().apply {httpCode = 500; rawBody = "Error unable to fetch getStreaks data from server"}))
        } else {
            CLog.d(TAG, "response :${httpResponse.httpCode} - Received getStreaks ${httpResponse.response}")
            if (httpResponse.httpCode == 200) {

                // A body that does not parse into the model is emitted as an error.
                val dataModel: Streaks? = try {
                    GsonBuilder().create().fromJson(httpResponse.response, Streaks::class.java)
                } catch (e: Exception) {
                    CLog.e(TAG, "Error unable to parse getStreaks data: ${e.message}")
                    null
                }
                if (dataModel != null) {
                    emit(CommonResult.Success(dataModel))
                } else {
                    // The error keeps the raw body that failed to parse, so collectors can inspect
                    // it.
                    emit(CommonResult.Error(AppServerResponse().apply { httpCode = 500; rawBody = httpResponse.response }))
                }
            } else {
                // Non-200 replies keep the server's code and body; for example, a 404 arrives as
                // an Error with httpCode 404.
                emit(CommonResult.Error(AppServerResponse().apply { httpCode = httpResponse.httpCode; rawBody = httpResponse.response}))
            }
        }
    }

}

private val TAG = StreaksService::class.java.simpleName
