package app.sensing

import android.Manifest
import com.dratetec.mobilesdk.sensorengine.internal.LocationPrecision

/** The location precision the user granted: fine is precise, coarse alone approximate, neither denied. */
class LocationAccuracyStateProvider(private val permissionChecker: PermissionChecker) : LocationPrecisionProvider {
    override fun getLocationPrecision(): LocationPrecision = when {
        permissionChecker.test(Manifest.permission.ACCESS_FINE_LOCATION) -> LocationPrecision.PRECISE
        permissionChecker.test(Manifest.permission.ACCESS_COARSE_LOCATION) -> LocationPrecision.APPROXIMATE
        else -> LocationPrecision.DENIED
    }
}
