package com.talvario.sdk.internal.engine

/**
 * Logs the filter engine's clock, now and every few minutes.
 */
interface FeTimeLogger {
    fun logCurrentTime()

    fun startLoggingTime()
}
