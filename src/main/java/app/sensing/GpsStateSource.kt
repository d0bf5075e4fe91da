package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.GpsState
import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState

/** The device's location setting and what it lets the app do. */
interface GpsStateSource {
    /** The location mode the user has set. */
    val gpsState: GpsState

    /** Whether the app may use location now, and how. */
    fun currentState(): LocationPermissionState
}
