package app.sensing

import android.annotation.SuppressLint
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import kotlin.math.abs

class LocationDataMapper(
    val audioContextProvider: NameSource,
    val connectivityUtil: Countable,
    val batteryInfo: StatusSource,
    val wifiInfo: Availability,
    val timeProvider: TimestampSource,
    val buildMaster: BuildMaster
) {
    @SuppressLint("NewApi")
    fun toLocationData(tuple: LocationFix, origTuple: kotlin.jvm.internal.c_2): LocationData {
        val tupleId = tuple.getId()
        // 86400000 ms is 24 hours. An event stamped 25 hours from the current count takes the
        // current count, while one 23 hours off keeps its own time.
        val currentTime = this.timeProvider.getCount()
        // Use the current time when the event time is more than a day off.
        val id = if (abs(currentTime - tupleId) > 86400000L) currentTime else tupleId
        val speedAccuracy = tuple.getSpeedAccuracy()
        val signalStrength = this.batteryInfo.signalStrength
        val speed = tuple.getSpeed()
        val accuracy = tuple.getAccuracy()
        val longitude = tuple.getLongitude()
        val latitude = tuple.getLatitude()
        val isEnabled = if (this.batteryInfo.isEnabled) 1 else 0
        // A tuple with no source is recorded as "UNKNOWN".
        val source = tuple.getSource() ?: "UNKNOWN"
        // A battery level of -1.0 marks a tuple that is not valid.
        val batteryLevel = if (tuple.isValid()) tuple.getBatteryLevel() else -1.0f
        val timestamp = tuple.getTimestamp()
        val recordedAt = this.timeProvider.getElapsedTime(id)
        // Without vertical accuracy support, horizontal accuracy fills the vertical field.
        val vertAccuracy = if (this.buildMaster.supportsVerticalAccuracy()) {
            tuple.getVerticalAccuracy()
        } else {
            tuple.getAccuracy()
        }
        val isAvailable = if (this.wifiInfo.isAvailable()) 1 else 0
        val audioContext = this.audioContextProvider.getName()
        // Only codes 1 to 7 are accepted. Any other code throws rather than being written as an
        // unknown network type.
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

        val data = LocationData(
            speedAccuracy,
            signalStrength,
            speed,
            accuracy,
            longitude,
            latitude,
            isEnabled,
            batteryLevel,
            source,
            timestamp,
            recordedAt,
            vertAccuracy,
            isAvailable,
            audioContext,
            networkType,
            "4.1.1",
            "UNKNOWN",
            0L
        )
        data.setCollectorOrigin(origTuple)
        return data
    }
}
