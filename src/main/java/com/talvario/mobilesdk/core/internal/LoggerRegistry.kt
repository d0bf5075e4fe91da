/*
 * Holds the process-wide list of app logger adapters and passes every log line to each of them.
 */
package com.talvario.mobilesdk.core.internal

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The loggers the app gave the core.
 */
internal class LoggerRegistry {
    /**
     * The copy-on-write list lets register and log run on different threads; each log call goes
     * over a snapshot.
     */
    private val loggers = CopyOnWriteArrayList<CmtLoggerAdapter>()

    fun register(adapter: CmtLoggerAdapter) {
        // No check for duplicates is made, so an adapter registered twice gets every line twice.
        loggers.add(adapter)
    }

    fun log(level: Int, tag: String, message: String, cause: Throwable?) {
        loggers.forEach { it.log(level, tag, message, cause) }
    }

    companion object {
        val registry = LoggerRegistry()
    }
}
