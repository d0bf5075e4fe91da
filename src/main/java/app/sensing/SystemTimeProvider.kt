package app.sensing

import android.os.SystemClock
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The [TimeProvider] on the device's own clocks. */
class SystemTimeProvider : TimeProvider {
    override fun getCount(): Long = System.currentTimeMillis()

    override fun getTimestamp(): Long = SystemClock.elapsedRealtimeNanos()

    override fun getElapsedTime(): Long = SystemClock.elapsedRealtime()

    override fun isActive(): Boolean = count > EARLIEST_VALID_MILLIS

    /** The boot-clock nanoseconds at the given epoch milliseconds. */
    override fun getTimestampAt(countIndex: Long): Long =
        timestamp - TimeUnit.MILLISECONDS.toNanos(count - countIndex)

    /** The boot-clock milliseconds at the given epoch milliseconds. */
    override fun getElapsedTimeAt(countIndex: Long): Long = getElapsedTime(countIndex)

    /** The epoch milliseconds at the given boot-clock milliseconds. */
    override fun getCountAt(clockTime: Long): Long = count - (elapsedTime - clockTime)

    /** When the device booted, in epoch milliseconds. */
    override fun getStartTime(): Long = count - elapsedTime

    override fun getEndTime(): Long = count

    override fun now(): Long = count

    override fun currentTime(): Long = count

    override fun currentTimeMillis(): Long = count

    override fun getElapsedTime(epochMillis: Long): Long = elapsedTime - (count - epochMillis)

    override fun getOffset(epochMillis: Long): Int = TimeZone.getDefault().getOffset(epochMillis)

    override fun getUptime(elapsedRealtime: Long): Long = TimeUnit.MILLISECONDS.toSeconds(elapsedRealtime)

    override fun toEpochSeconds(epochMillis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(epochMillis)

    private companion object {
        /** 2015-01-01T00:00:00Z; a wall clock before it has not been set yet. */
        const val EARLIEST_VALID_MILLIS = 1420070400000L
    }
}
