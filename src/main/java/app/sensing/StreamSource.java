/*
 * Exposes a flow of LocationPermissionState values for callers to observe.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState;

public interface StreamSource {
    kotlinx.coroutines.flow.Flow<LocationPermissionState> observe();
}
