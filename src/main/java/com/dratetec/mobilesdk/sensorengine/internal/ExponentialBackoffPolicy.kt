/*
 * Retry predicate shaped like a retryWhen lambda: while attempts remain it sleeps an exponentially
 * growing, capped delay and returns true to retry.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ExponentialBackoffPolicy(
    private val maxAttempts: Long,
    private val baseDelayMillis: Long,
    private val multiplier: Double,
    private val maxDelayMillis: Long
) {
    suspend operator fun invoke(
      flowCollector: FlowCollector<*>,
      cause: Throwable,
      attempt: Long
    ): Boolean =
        when {
            // Attempts are counted from zero, so maxAttempts 3 retries for attempts 0, 1 and 2.
            attempt < maxAttempts -> {
                // With base 1000, multiplier 2.0 and attempt 3 this is 2³ × 1000 = 8000 ms, then
                // capped at maxDelayMillis.
                val nextDelay = multiplier.pow(attempt.toDouble()).times(baseDelayMillis).toLong()
                delay(nextDelay.takeIf { it <= maxDelayMillis } ?: maxDelayMillis)
                true
            }

            else -> false
        }
}
