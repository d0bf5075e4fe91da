package com.talvario.mobilesdk.core.tminternal.apilog

import com.talvario.mobilesdk.core.internal.apilog.ApiLogger

/**
 * Runs an API call and logs it with its parameters and its result or failure.
 */
internal fun <T> ApiLogger.logCall(
    functionName: String,
    parameters: Map<String, Any?>,
    resultFormatter: (T) -> String,
    block: () -> T,
): T {
    val args = parameters.entries.joinToString { "${it.key}=${it.value}" }
    log("$functionName($args)")
    return try {
        block().also { log("$functionName -> ${resultFormatter(it)}") }
    } catch (e: RuntimeException) {
        fail("$functionName failed", e)
        throw e
    }
}
