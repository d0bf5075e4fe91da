/*
 * Reports, each time it is asked, a fixed list of ten hardware features mapped to whether the
 * package manager says the device has them; nothing is cached between calls.
 */
package app.sensing

import android.content.Context
import android.content.pm.PackageManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData

/** Which of the features the engine records with this phone has, by the package manager's feature names. */
class PhoneFeatures(private val context: Context) : PhoneFeaturesProvider {
    override fun getPhoneFeatures(): DeviceContextData.OnPhoneFeatures {
        val packageManager = context.packageManager
        // associateWith keeps list order, so the map's keys follow FEATURES; a feature the device
        // lacks maps to false rather than being left out.
        return DeviceContextData.OnPhoneFeatures(FEATURES.associateWith { packageManager.hasSystemFeature(it) })
    }

    private companion object {
        val FEATURES = listOf(
            PackageManager.FEATURE_SENSOR_ACCELEROMETER,
            PackageManager.FEATURE_SENSOR_GYROSCOPE,
            PackageManager.FEATURE_SENSOR_COMPASS,
            PackageManager.FEATURE_SENSOR_BAROMETER,
            PackageManager.FEATURE_LOCATION_GPS,
            PackageManager.FEATURE_LOCATION_NETWORK,
            PackageManager.FEATURE_BLUETOOTH,
            PackageManager.FEATURE_BLUETOOTH_LE,
            PackageManager.FEATURE_TELEPHONY,
            PackageManager.FEATURE_WIFI,
        )
    }
}
