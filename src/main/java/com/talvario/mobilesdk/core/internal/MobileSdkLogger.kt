/*
 * Formats lines for the SDKs built on the core and writes them through Logging. A non-empty
 * payload is appended using Map's text form; an empty one adds nothing.
 */
package com.talvario.mobilesdk.core.internal

/**
 * The core's log for the SDKs built on it: lines with a payload of named values.
 */
object MobileSdkLogger {
    /**
     * For example, "Synced" with payload count=3 becomes "Synced {count=3}".
     */
    private fun line(message: String, payload: Map<String, String>): String =
        if (payload.isEmpty()) message else "$message $payload"

    /**
     * Logging has no verbose level, so verbose goes out as debug. For verbose, debug and info, the
     * error is folded into the text as " (error)" without a stack trace.
     */
    fun verbose(tag: String, message: String, payload: Map<String, String>, error: Throwable?) =
        Logging.debug(tag, line(message, payload) + (error?.let { " ($it)" } ?: ""))

    fun debug(tag: String, message: String, payload: Map<String, String>, error: Throwable?) =
        Logging.debug(tag, line(message, payload) + (error?.let { " ($it)" } ?: ""))

    fun info(tag: String, message: String, payload: Map<String, String>, error: Throwable?) =
        Logging.info(tag, line(message, payload) + (error?.let { " ($it)" } ?: ""))

    /**
     * warning and error pass the throwable as a cause, so the Android log gets its stack trace.
     */
    fun warning(tag: String, message: String, payload: Map<String, String>, error: Throwable?) =
        Logging.warn(tag, line(message, payload), error)

    fun error(tag: String, message: String, payload: Map<String, String>, error: Throwable?) =
        Logging.error(tag, line(message, payload), error)
}
