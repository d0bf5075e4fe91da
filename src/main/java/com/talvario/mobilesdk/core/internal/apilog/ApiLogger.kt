package com.talvario.mobilesdk.core.internal.apilog

import com.talvario.mobilesdk.core.internal.Logging

/**
 * Logs the calls of the core's public API under one tag.
 */
internal open class ApiLogger(val tag: String) {
    fun log(message: String) = Logging.info(tag, message)

    fun fail(message: String, cause: Throwable) = Logging.warn(tag, message, cause)
}
