package app.retry

/** Delays between retries. */
object RetryPolicies {
    /**
     * Doubles the delay from [initialMillis] with each attempt (0 gives [initialMillis]), capped at
     * [maxMillis].
     */
    fun backoff(initialMillis: Long, maxMillis: Long): (Long) -> Long = { attempt ->
        minOf(initialMillis shl attempt.coerceAtMost(30L).toInt(), maxMillis)
    }
}
