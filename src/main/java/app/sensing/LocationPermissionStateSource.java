/*
 * Supplies the current location permission state through one getter.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState;

public interface LocationPermissionStateSource {
    LocationPermissionState getLocationPermissionState();
}
