/*
 * Maps the JSON error body of a failed request to ErrorDetails. error_code is required, and a
 * missing error_message or error_details field defaults to null.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.api.generic.error.ErrorDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ServerErrorResponse(
    @SerialName("error_code") val errorCode: Int,
    @SerialName("error_message") val errorMessage: String? = null,
    @SerialName("error_details") val errorDetails: String? = null,
)

internal fun ServerErrorResponse.toErrorDetails(): ErrorDetails =
    ErrorDetails(errorCode, errorMessage, errorDetails)
