package app.sensing

import android.location.LocationManager

/**
 * Holds the location manager together with the settings util and build master.
 *
 * @param locationManager The system location manager.
 * @param settingsUtil Settings utility.
 * @param buildMaster Responsible for managing android SDK version specific build logic.
 */
class LocationStateHolder(
    private val locationManager: LocationManager,
    private val settingsUtil: LocationModeSetting,
    private val buildMaster: BuildMaster,
) {
    /** Whether location services are on: asked of the location manager from Android P, of the settings before. */
    fun isLocationEnabled(): Boolean =
        if (buildMaster.isAtLeastP) locationManager.isLocationEnabled else settingsUtil.isEnabled
}
