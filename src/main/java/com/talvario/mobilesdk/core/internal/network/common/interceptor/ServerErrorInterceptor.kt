/*
 * Turns every unsuccessful HTTP response into a thrown ServerError. Successful responses pass
 * through unchanged. Otherwise the interceptor reads up to a size limit of the body as UTF-8 and
 * closes the response. It then tries to decode the body as a ServerErrorResponse and throws a
 * ServerError with the URL, status code, message, raw body and any parsed details.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.api.generic.error.ErrorDetails
import com.talvario.mobilesdk.core.api.generic.error.ServerError
import com.talvario.mobilesdk.core.internal.Logging
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Interceptor that parses server error responses and throws a [ServerError].
 *
 * @see AuthHeadersInterceptor
 * @see CommonHeadersInterceptor
 */
internal class ServerErrorInterceptor : Interceptor {
    /**
     * ignoreUnknownKeys allows extra fields in error bodies, and isLenient accepts relaxed JSON
     * syntax.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Only SerializationException is caught. A body that does not decode, such as an empty string,
     * logs a warning and gives null details.
     */
    private fun parseErrorDetails(body: String): ErrorDetails? {
        return try {
            json.decodeFromString(ServerErrorResponse.serializer(), body).toErrorDetails()
        } catch (e: SerializationException) {
            Logging.warn(TAG, "Failed to parse server error details", cause = e)
            null
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.isSuccessful) {
            return response
        }
        val responseBody: ResponseBody? = response.body
        // use closes the response, and with it the body, once the string has been read. This is
        // needed because the response is never returned to the caller.
        val bodyString = response.use {
            if (responseBody != null) {
                val source = responseBody.source()
                // request buffers up to MAX_BODY_BYTES (1,048,576 bytes). readUtf8 then reads only
                // what is buffered, so a larger body is cut off near that limit instead of being
                // read in full.
                source.request(MAX_BODY_BYTES)
                source.buffer.readUtf8()
            } else {
                ""
            }
        }
        val errorDetails = parseErrorDetails(bodyString)
        throw ServerError(
            request.url.toString(),
            response.code,
            response.message,
            bodyString,
            errorDetails,
        )
    }

    companion object {
        private const val TAG = "ServerErrorInterceptor"
        private const val MAX_BODY_BYTES = 1048576L
    }
}
