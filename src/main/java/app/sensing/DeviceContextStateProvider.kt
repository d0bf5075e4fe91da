package app.sensing

import android.Manifest
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeKind
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData

/**
 * Provider used to determine which permission state of the device changed since
 * the device context was last stored.
 *
 * The stored device context is read from shared preferences and its permission
 * states are compared to the current ones.
 *
 * @param sharedPreferences Shared preferences are used to access key-value storage.
 * @param permissionChecker Checker used to determine if the appropriate permissions have been granted.
 * @param gpsStateProvider Provides the current location permission state.
 * @param gson GSON is used to deserialize the JSON retrieved from the key-value storage.
 * @param buildMaster Responsible for managing android SDK version specific build logic.
 */
class DeviceContextStateProvider(
    private val sharedPreferences: SharedPreferences,
    private val permissionChecker: PermissionChecker,
    private val gpsStateProvider: GpsStateSource,
    private val gson: Gson,
    private val buildMaster: BuildMaster,
) : SensorEngineProvider {

    /**
     * Determine which permission state changed compared to the stored device context.
     *
     * @return The kind of permission change.
     */
    override fun getEngine(): PermissionChangeKind {
        // Reading under the shared preferences lock keeps this read from interleaving with code
        // that holds the same lock.
        val deviceContextString: String?
        synchronized(sharedPreferences) {
            // Read under the shared preferences lock
            deviceContextString = sharedPreferences.getString(
                "last_device_context",
                "",
            )
        }

        return when {
            // A missing or empty stored context skips JSON parsing entirely and reports
            // FIRST_TIME.
            deviceContextString.isNullOrEmpty() -> PermissionChangeKind.FIRST_TIME
            else -> {
                val lastDeviceContext =
                    gson.fromJson(deviceContextString, DeviceContextData::class.java)
                // Checks run in a fixed order: location, activity, phone, then Bluetooth. Only the
                // first difference is reported, even when several changed.
                val lastLocationState = lastDeviceContext.gpsLoc
                // The stored location state is the ordinal of the state
                val currentLocationState = gpsStateProvider.currentState().ordinal
                // Because the comparison uses ordinals, reordering the location state enum would
                // make unchanged stored values report a change.
                when {
                    lastLocationState != currentLocationState -> PermissionChangeKind.LOCATION_PERMISSION_CHANGED
                    // Activity state is stored as 1 when granted and 0 when not. On Q and later
                    // the platform permission is checked, before Q the Play services permission.
                    lastDeviceContext.activityPerm != if (permissionChecker.test(
                            when {
                                buildMaster.isAtLeastQ -> Manifest.permission.ACTIVITY_RECOGNITION
                                else -> "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
                            }
                        ) ) 1 else 0 ->
                        PermissionChangeKind.ACTIVITY_PERMISSION_CHANGED
                    // Phone state uses the same 1 or 0 encoding.
                    lastDeviceContext.phoneCallPerm != if (permissionChecker.test(Manifest.permission.READ_PHONE_STATE)) 1 else 0 ->
                        PermissionChangeKind.PHONE_PERMISSION_CHANGED
                    // Below S the expected value is -1. A stored 1 or 0 then reports a Bluetooth
                    // change.
                    lastDeviceContext.bluetoothPerm !=
                            if (buildMaster.isAtLeastS) {
                                if (permissionChecker.test(Manifest.permission.BLUETOOTH_CONNECT)) {
                                    1
                                } else 0
                            } else -1 ->
                        PermissionChangeKind.BLUETOOTH_PERMISSION_CHANGED
                    else -> PermissionChangeKind.NOTHING_CHANGED
                }
            }
        }
    }
}
