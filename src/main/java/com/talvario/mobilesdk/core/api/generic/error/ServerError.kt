package com.talvario.mobilesdk.core.api.generic.error

import java.io.IOException

/**
 * A non-2xx answer of the server. An IOException, so it travels through OkHttp like a failed call.
 */
class ServerError(
    val url: String,
    val httpErrorCode: Int,
    val httpErrorMessage: String,
    val body: String,
    val details: ErrorDetails?,
) : IOException("HTTP $httpErrorCode $httpErrorMessage for $url: ${details ?: body}")
