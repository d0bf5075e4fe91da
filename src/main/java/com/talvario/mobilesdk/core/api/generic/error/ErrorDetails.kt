package com.talvario.mobilesdk.core.api.generic.error

/**
 * The parsed error body of the server.
 */
data class ErrorDetails(
    val errorCode: Int,
    val errorMessage: String?,
    val errorDetails: String?,
)
