/*
 * Converts any throwable into a NetworkError, carrying the HTTP code and message for a ServerError
 * and code 0 with no message for anything else.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.core.api.generic.error.ServerError
import api.NetworkError
import api.NetworkErrorExtractor

internal class SensorEngineNetworkErrorExtractorImpl : NetworkErrorExtractor {
    override fun extract(t: Throwable): NetworkError {
        return if (t is ServerError) {
            NetworkError(t.httpErrorCode, t.httpErrorMessage)
        } else {
            NetworkError(0, null)
        }
    }
}
