package backoff

/** Delay functions for BackoffTicker: attempt number in, delay in milliseconds out. */
object BackoffFunctions {
    /** [minDelay] doubled once per attempt, capped at [maxDelay]. */
    @JvmStatic
    fun create(minDelay: Long, maxDelay: Long): (Long) -> Long =
        { attempt -> minOf(minDelay shl minOf(attempt, 12L).toInt(), maxDelay) }
}
