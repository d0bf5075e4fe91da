package com.talvario.mobilesdk.core.api.logging

/**
 * Receives the core's log lines; level is an android.util.Log priority.
 */
interface CmtLogger {
    fun log(level: Int, tag: String, message: String, throwable: Throwable?)
}
