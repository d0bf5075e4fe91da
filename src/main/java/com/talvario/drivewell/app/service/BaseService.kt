/*
 * Gives subclasses one GET helper that sends a request through the shared pass-through requester
 * and wraps the reply in a ServerResponse.
 */
package com.talvario.drivewell.app.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.app.ServerResponse
import com.talvario.sdk.PassThruRequester
import com.google.gson.Gson

open class BaseService {
    val passThroughManager = PassThroughManager.get()

    // Make a synchronous GET request
    suspend fun <T> synchronousRequestGet(url: String, clazz: Class<T>): ServerResponse<T> {
        val response = passThroughManager.passThruRequester.synchronousRequest(
            PassThruRequester.REQUEST_METHOD.GET,
            url,
            mutableMapOf(),
            null,
            null,
            false
        )
        // Only HTTP 200 is parsed, by Gson into clazz. Any other code becomes an Error carrying
        // that code, and a null response becomes Error(null).
        return if (response != null && response.httpCode == 200) {
                ServerResponse.Success(Gson().fromJson(response.response, clazz))
        } else {
            ServerResponse.Error(response?.httpCode)
        }
    }
}
