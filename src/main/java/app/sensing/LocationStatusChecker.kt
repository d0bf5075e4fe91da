/*
 * Maps the system location switches and the app's location grants to one LocationPermissionState.
 * Branches are checked in order and the first match wins.
 */
package app.sensing

import android.Manifest
import android.location.LocationManager
import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState

class LocationStatusChecker(
    val permissionChecker: PermissionChecker,
    val locationManager: LocationManager,
    val locationStateProvider: LocationStateHolder,
    val buildMaster: BuildMaster
) : LocationPermissionStateSource {
    override fun getLocationPermissionState(): LocationPermissionState {
        // Since && binds tighter than ||, the second branch means (BACKGROUND and FINE) or (FINE
        // before Q). For example, on Q or later with FINE granted but BACKGROUND not, that branch
        // fails and the next one yields WHEN_IN_USE. Before Q, FINE alone yields ALWAYS.
        val state = when {
            // Location services or the GPS provider are switched off
            !(locationStateProvider.isLocationEnabled() &&
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) -> LocationPermissionState.LOCATION_DISABLED_FOR_SYSTEM

            // Check app-specific permissions
            // Needs FINE and BACKGROUND location
            permissionChecker.test(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                    permissionChecker.test(Manifest.permission.ACCESS_FINE_LOCATION) ||

                    // OR FINE alone where no separate background permission is required
                    (permissionChecker.test(Manifest.permission.ACCESS_FINE_LOCATION) && !buildMaster.isAtLeastQ) -> LocationPermissionState.LOCATION_AUTHORIZED_ALWAYS

            // Only reached on Q or later without background access.
            permissionChecker.test(Manifest.permission.ACCESS_FINE_LOCATION) -> LocationPermissionState.LOCATION_AUTHORIZED_WHEN_IN_USE
            else -> LocationPermissionState.LOCATION_PERMISSION_DENIED
        }
        return state
    }
}
