package app.sensing

import android.location.LocationManager
import com.dratetec.mobilesdk.sensorengine.internal.GpsState
import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState

/**
 * The location setting from the location manager's providers (GPS and network: high accuracy,
 * GPS alone: on, neither: off) and the app's location access from [permissionStateSource].
 */
class GpsStateSourceImpl(
    private val locationManager: LocationManager,
    private val permissionStateSource: LocationPermissionStateSource,
) : GpsStateSource {
    override val gpsState: GpsState
        get() {
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return when {
                gps && network -> GpsState.HIGH_ACCURACY
                gps -> GpsState.PREF_ON
                else -> GpsState.PREF_OFF
            }
        }

    override fun currentState(): LocationPermissionState = permissionStateSource.locationPermissionState
}
