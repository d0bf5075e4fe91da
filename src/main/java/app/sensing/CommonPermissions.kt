package app.sensing

import android.Manifest

/**
 * The permissions drive detection needs on this Android version: fine location, background
 * location and activity recognition from Q (Play services' permission before), Bluetooth connect from S.
 */
class CommonPermissions(private val buildMaster: BuildMaster) : RequiredPermissionsManager {
    override fun requiredPermissions(): List<String> = buildList {
        add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (buildMaster.isAtLeastQ) {
            add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            add(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            add("com.google.android.gms.permission.ACTIVITY_RECOGNITION")
        }
        if (buildMaster.isAtLeastS) add(Manifest.permission.BLUETOOTH_CONNECT)
    }
}
