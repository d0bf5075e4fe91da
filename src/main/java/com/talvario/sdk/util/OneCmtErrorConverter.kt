package com.talvario.sdk.util

import com.talvario.mobilesdk.core.api.generic.error.ServerError
import com.talvario.sdk.types.AppServerErrorCode
import com.talvario.sdk.types.AppServerResponseException

/**
 * Turns the core's errors into the SDK's: a server error answer becomes an
 * AppServerResponseException with its HTTP code and error code.
 */
class OneCmtErrorConverter {
    fun convert(error: Throwable): Throwable = when (error) {
        is ServerError -> AppServerResponseException(
            error.httpErrorCode,
            error.details?.let { AppServerErrorCode.fromKey(it.errorCode) },
            null,
            error.details?.errorMessage ?: error.httpErrorMessage,
            error.details?.errorDetails,
        )
        else -> error
    }
}
