package app.sensing

import android.location.Location
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData

internal class LocationConverter(
    val buildMaster: BuildMaster
) : LocationRecorder {
    override fun record(location: LocationFix): RecordedLocationData {
        // Bit flags: stale 0x1, bearing 0x2, charging 0x4, moving 0x8. A fix with bearing and speed
        // gives 0x2 or 0x8 = 10. AndroidLocation's isStale, isCharging and isMoving report whether
        // the fix has an altitude, a bearing accuracy and a speed, which is how recordUpdate reads them.
        var flags = 0
        if (location.isStale) {
            flags = flags or 0x1
        }
        if (location.hasBearing()) {
            flags = flags or 0x2
        }
        if (location.isCharging) {
            flags = flags or 0x4
        }
        if (location.isMoving) {
            flags = flags or 0x8
        }

        return RecordedLocationData(
            flags,
            location.speedAccuracy,
            location.verticalAccuracy,
            location.speed,
            location.longitude,
            location.latitude,
            location.batteryLevel,
            location.source,
            location.time,
            location.id,
            if (buildMaster.isAtLeastO) {
                location.horizontalAccuracy
            } else {
                0f
            },
            location.altitude.toFloat(),
            location.bearing
        )
    }

    /**
     * The reverse of record: the flags tell which optional values the fix had.
     */
    override fun recordUpdate(recordedData: RecordedLocationData): LocationFix {
        val location = Location(recordedData.source)
        location.latitude = recordedData.latitude
        location.longitude = recordedData.longitude
        location.time = recordedData.timestamp
        location.elapsedRealtimeNanos = recordedData.id
        location.accuracy = recordedData.accuracy
        if (recordedData.flags and 0x1 != 0) {
            location.altitude = recordedData.altitude.toDouble()
        }
        if (recordedData.flags and 0x2 != 0) {
            location.bearing = recordedData.course
        }
        if (recordedData.flags and 0x8 != 0) {
            location.speed = recordedData.speed
        }
        if (buildMaster.isAtLeastO) {
            location.verticalAccuracyMeters = recordedData.verticalAccuracy
            location.speedAccuracyMetersPerSecond = recordedData.speedAccuracy
            if (recordedData.flags and 0x4 != 0) {
                location.bearingAccuracyDegrees = recordedData.batteryLevel
            }
        }
        return AndroidLocation(location)
    }
}
