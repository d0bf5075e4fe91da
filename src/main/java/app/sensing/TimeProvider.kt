package app.sensing

/**
 * The engine's clock. count is the wall clock in epoch milliseconds, timestamp the boot clock in
 * nanoseconds (the time base of sensor events), elapsedTime the boot clock in milliseconds; isActive
 * is false until the wall clock is past the first plausible date.
 */
interface TimeProvider : TimestampSource {
    fun now(): Long

    fun currentTime(): Long

    fun currentTimeMillis(): Long

    /** The boot-clock milliseconds at the given epoch milliseconds. */
    fun getElapsedTime(epochMillis: Long): Long

    /** The time zone's offset from UTC, in milliseconds, at the given epoch milliseconds. */
    fun getOffset(epochMillis: Long): Int

    /** Whole seconds since boot for a boot-clock reading in milliseconds. */
    fun getUptime(elapsedRealtime: Long): Long

    fun toEpochSeconds(epochMillis: Long): Long
}
