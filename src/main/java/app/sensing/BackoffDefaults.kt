package app.sensing

/** The re-check backoff: from 1 s, doubling each attempt, at most 1 h apart, with no last attempt. */
object BackoffDefaults {
    const val COUNT: Long = Long.MAX_VALUE
    const val MIN_DELAY: Long = 1_000L
    const val MAX_DELAY: Long = 3_600_000L
}
