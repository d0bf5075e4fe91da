/*
 * Periodically logs the filter engine's clock in epoch milliseconds on the main thread.
 * startLoggingTime posts a self-reposting runnable to a main-looper Handler. Each run calls
 * logCurrentTime, which reads the clock through FilterEngineInterface. On failure it logs the
 * error and rethrows it as FilterEngineException, and the runnable swallows that exception so the
 * schedule continues.
 */
package com.talvario.sdk.internal.engine

import android.os.Handler
import android.os.Looper
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.types.FilterEngineException
import java.util.concurrent.TimeUnit

/**
 * Implementation of [FeTimeLogger] that logs the filterengine clock time on a regular timer.
 */
internal class FeTimeLoggerImpl(
    val filterEngineInterface: FilterEngineInterface
) : FeTimeLogger {
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val logTimeRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                logCurrentTime()
            } catch (e: FilterEngineException) {
                // Already logged in logCurrentTime; the cycle keeps going.
            }
            // Reposts itself every 10 minutes.
            handler.postDelayed(this, loggingIntervalMillis)
        }
    }

    companion object {
        private val loggingIntervalMillis = TimeUnit.MINUTES.toMillis(10)
    }

    override fun logCurrentTime() {
        try {
            // Integer division truncates, so a clock of 1,234,567 micros is logged as 1,234 ms.
            val feTime : Long = filterEngineInterface.getClockInMicros() / 1000   // Convert to milliseconds
            CLog.i(
                "FilterEngine",
                "current filterengine clock time in epoch milliseconds $feTime"
            )
        } catch (e: Exception) {
            CLog.e(
                "FilterEngine",
                "exception thrown when trying to access filterengine clock: ${e.message}"
            )
            // Any exception is wrapped, so FilterEngineException is the only Exception type that
            // escapes, and that is the type the timer runnable catches.
            throw FilterEngineException(e)
        }
    }

    override fun startLoggingTime() {
        // The first log happens as soon as the main looper runs this post, not after a 10-minute
        // wait.
        handler.post(logTimeRunnable)
    }
}
