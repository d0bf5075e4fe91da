package app.sensing

import android.os.SystemClock
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The [TimeProvider2] on the device's own clocks. */
class SystemTimeProvider : TimeProvider2 {
    override val count: Long get() = System.currentTimeMillis()

    override val timestamp: Long get() = SystemClock.elapsedRealtimeNanos()

    override val elapsedTime: Long get() = SystemClock.elapsedRealtime()

    override val isActive: Boolean get() = count > EARLIEST_VALID_MILLIS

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
