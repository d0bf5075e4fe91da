/*
 * Each line goes to android.util.Log at the given priority, with the stack trace appended when
 * there is a cause. The registry receives the plain message and the cause separately.
 */
package com.talvario.mobilesdk.core.internal

import android.util.Log

/**
 * The core's log: each line goes to android.util.Log and to the loggers in [LoggerRegistry].
 */
internal object Logging {
    fun debug(tag: String, message: String) = log(Log.DEBUG, tag, message, null)

    fun info(tag: String, message: String) = log(Log.INFO, tag, message, null)

    fun warn(tag: String, message: String, cause: Throwable? = null) = log(Log.WARN, tag, message, cause)

    fun error(tag: String, message: String, cause: Throwable? = null) = log(Log.ERROR, tag, message, cause)

    private fun log(level: Int, tag: String, message: String, cause: Throwable?) {
        Log.println(level, tag, if (cause == null) message else message + "\n" + Log.getStackTraceString(cause))
        LoggerRegistry.registry.log(level, tag, message, cause)
    }
}
