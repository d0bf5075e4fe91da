/*
 * Groups the requested upload mode, NoLo, enhanced-trip and location-permission states, and the
 * standby flag into one value.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionState
import com.dratetec.mobilesdk.sensorengine.internal.UploadOutcome
import core.EnhancedTripRecordingState
import core.NoLoState

data class ModeConfigParams(
    val requestedMode: UploadOutcome,
    val noLoState: NoLoState,
    val enhancedTripRecordingState: EnhancedTripRecordingState,
    val gpsState: LocationPermissionState,
    val isInStandby: Boolean
)
