package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.logging.CmtLogger

/**
 * Hands the core's log lines to the app's [CmtLogger]; a failing logger does not stop the core.
 */
internal class CmtLoggerAdapter(private val logger: CmtLogger) {
    fun log(level: Int, tag: String, message: String, cause: Throwable?) {
        try {
            logger.log(level, tag, message, cause)
        } catch (e: RuntimeException) {
            android.util.Log.w(tag, "CmtLogger failed", e)
        }
    }
}
