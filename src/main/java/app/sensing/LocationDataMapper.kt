/*
 * Builds a LocationData record from one LocationFix plus device state read at call time: battery
 * level and power, wifi availability, an audio context name, a network type and the zone offset.
 * The time source also checks the fix time, and the build check picks which accuracy fills the
 * vertical slot. The collector class passed in is not used in the mapping; it is only stored on
 * the record as its origin.
 */
package app.sensing

import android.annotation.SuppressLint
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import kotlin.reflect.KClass
import kotlin.math.abs

class LocationDataMapper(
    val audioContextProvider: NameSource,
    val connectivityUtil: Countable,
    val batteryInfo: StatusSource,
    val wifiInfo: WifiAvailability,
    val timeProvider: TimeProvider,
    val buildMaster: BuildMaster
) {
    @SuppressLint("NewApi")
    fun toLocationData(tuple: LocationFix, origTuple: KClass<out BaseCollector<*>>): LocationData {
        val fixTime = tuple.time
        // Example: a fix time of 1,000 and a current time of 90,000,000 differ by more than
        // 86,400,000, so the current time is used, and the zone offset below is then taken at that
        // time as well.
        val currentTime = this.timeProvider.count
        // Use the current time when the event time is more than a day off.
        val time = if (abs(currentTime - fixTime) > 86400000L) currentTime else fixTime
        val batteryLevel = this.batteryInfo.signalStrength
        val powered = if (this.batteryInfo.isEnabled) 1 else 0
        val source = tuple.source ?: "UNKNOWN"
        // The zone offset at the fix time, in seconds.
        val timeZone = this.timeProvider.getOffset(time) / 1000
        // The fix's vertical accuracy is used only when the build check passes; otherwise the
        // horizontal accuracy fills that slot too.
        val vertAccuracy = if (this.buildMaster.isAtLeastO) {
            tuple.verticalAccuracy
        } else {
            tuple.horizontalAccuracy
        }
        val isAvailable = if (this.wifiInfo.isAvailable()) 1 else 0
        val audioContext = this.audioContextProvider.getName()
        // count() must return a value from 1 to 7, each mapped to a name; any other value ends the
        // call with an exception.
        val networkType = when (this.connectivityUtil.count()) {
            1 -> "NONE"
            2 -> "WIFI"
            3 -> "CELL_2G"
            4 -> "CELL_3G"
            5 -> "CELL_4G"
            6 -> "CELL_5G"
            7 -> "UNKNOWN"
            else -> throw NullPointerException()
        }

        // Arguments are positional and must follow LocationData's constructor order; the last
        // three are constants, not values from the fix.
        val data = LocationData(
            tuple.altitude,
            batteryLevel,
            tuple.bearing,
            tuple.horizontalAccuracy,
            tuple.latitude,
            tuple.longitude,
            powered,
            tuple.speed,
            source,
            time,
            timeZone,
            vertAccuracy,
            isAvailable,
            audioContext,
            networkType,
            "4.1.1",
            "UNKNOWN",
            0L
        )
        data.collectorOrigin = origTuple
        return data
    }
}
