package app.sensing

import android.content.pm.PackageManager

/**
 * Version code represents the version of service.
 * This provides the version code for the installed version of Google's Play Services.
 *
 * @param packageManager Retrieves information related to Android packages.
 */
class PlayServicesVersionProvider(private val packageManager: PackageManager) : Versioned {

    /**
     * Return the version code of Play Services if it is installed, otherwise return null.
     *
     * @return The version code of Play Services if it is installed, otherwise null.
     */
    override fun getVersion(): Int? {
        return try {
            // Flags 0 request no extra package details. Only the version code is read.
            packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged as a warning and reported as null. Other exceptions
            // propagate.
            SensorLogger.warning(
                PlayServicesVersionProvider::class.java.simpleName,
                "Play services missing from device.", emptyMap(), e
            )
            null
        }
    }
}
