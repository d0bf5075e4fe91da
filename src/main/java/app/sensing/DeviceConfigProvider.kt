/*
 * Assembles a ConfigTuple from the current time and the local UTC offset, formatted as a sign
 * followed by HH:MM. The tuple also carries the app version and a DeviceTuple of build properties
 * plus the playServicesInfo version.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DeviceTuple
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * A fresh tuple is built on every getConfig() call. Nothing is cached.
 */
class DeviceConfigProvider (
    @JvmField val timeProvider: TimeProvider,
    @JvmField val versionInfo: AppInfo,
    @JvmField val playServicesInfo: Versioned,
    @JvmField val buildMaster: BuildMaster
) : ConfigTupleSource {
    override fun getConfig(): ConfigTuple {
            val now = timeProvider.now()
            // The offset is in milliseconds, and the same instant that is stored in the tuple is
            // used to compute it, so the time and the zone agree.
            val offset: Int = timeProvider.getOffset(now)
            val absOffset = abs(offset).toLong()
            // h holds the whole offset in minutes, which is then split into hours and leftover
            // minutes. For example, -19800000 ms gives h = 330, hence 5 and 30, so tzString is
            // -05:30; a zero offset gives +00:00.
            val h = TimeUnit.MILLISECONDS.toMinutes(absOffset)
            val tzString = "${if (offset < 0) "-" else "+"}${
                String.format(
                    Locale.US,
                    "%02d:%02d",
                    TimeUnit.MINUTES.toHours(h),
                    h % MINUTES_PER_HOUR
                )
            }"

            val versionName = versionInfo.appVersion
            val deviceTuple = DeviceTuple(
                buildMaster.manufacturer.toString(),
                buildMaster.brand.toString(),
                buildMaster.hardware,
                buildMaster.board,
                buildMaster.device,
                buildMaster.fingerprint,
                buildMaster.tags,
                buildMaster.sdkInt.toString(),
                buildMaster.type,
                buildMaster.display,
                playServicesInfo.version.toString()
            )
            return ConfigTuple(tzString, versionName, deviceTuple, now)
        }

    companion object {
        /**
         * Derived from TimeUnit, so it equals 60.
         */
        @JvmField
        val MINUTES_PER_HOUR: Long = TimeUnit.HOURS.toMinutes(1)
    }
}
