/*
 * Reads Wi-Fi state through WifiManager and ConnectivityManager, returning null or a fallback
 * instead of querying when the checker reports a needed permission missing. Scan results need
 * ACCESS_WIFI_STATE plus fine location, while connection details need coarse location. The BSSID
 * goes through hashTruncated, which replaces it with a shortened SHA-256 hex string.
 */
package app.sensing

import android.Manifest
import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class WifiTupleUtil(
    private val connectivityManager: ConnectivityManager,
    private val permissionChecker: PermissionChecker,
    private val wifiManager: WifiManager,
) : WifiTupleSource, WifiInfoSource {

    /**
     * Returns true only with both permissions and a positive count, so canScan(0) is false even
     * with permissions granted.
     */
    override fun canScan(numDataPoints: Int): Boolean {
        return permissionChecker.test(Manifest.permission.ACCESS_WIFI_STATE) &&
                permissionChecker.test(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                numDataPoints > 0
    }

    override fun hasScanResults(maxApNum: Int): Boolean = canScan(maxApNum)

    override fun results(): List<ScanResult>? = getScanResults()

    override fun timestamp(): Long = System.currentTimeMillis()

    /**
     * The SSID is reported only while the active network is a connected Wi-Fi one; otherwise the
     * result is null.
     */
    override fun ssid(): String? = if (isOnWifi()) getConnectionInfo()?.ssid else null

    /**
     * Unlike ssid(), the BSSID is hashed whenever connection info is readable, connected or not; a
     * null BSSID stays null.
     */
    override fun bssid(): String? = hashTruncated(getConnectionInfo()?.bssid)

    /**
     * Without connection info, -127 is returned.
     */
    override fun rssi(): Int = getConnectionInfo()?.rssi ?: -127

    override fun isOnWifi(): Boolean {
        return connectivityManager.activeNetworkInfo?.isConnected == true &&
                connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
    }

    @SuppressLint("MissingPermission")
    override fun getScanResults(): List<ScanResult>? {
        return if (permissionChecker.test(Manifest.permission.ACCESS_WIFI_STATE) &&
                permissionChecker.test(Manifest.permission.ACCESS_FINE_LOCATION)) {
            wifiManager.scanResults
        } else {
            null
        }
    }

    /**
     * Returns null rather than false when the permission is missing, so callers can tell unknown
     * from disabled.
     */
    override fun isWifiEnabled(): Boolean? {
        if (permissionChecker.test(Manifest.permission.ACCESS_WIFI_STATE)) {
            return wifiManager.isWifiEnabled
        }
        return null
    }

    override fun getConnectionInfo(): WifiInfo? {
        if (permissionChecker.test(Manifest.permission.ACCESS_WIFI_STATE) &&
                permissionChecker.test(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return wifiManager.connectionInfo
        }

        return null
    }

    override fun hashTruncated(line: String?): String? {
        var line = line
        if (line != null) {
            // A null line passes through unchanged, and an empty one becomes "empty" rather than
            // being hashed.
            if (line.isEmpty()) {
                line = "empty"
            } else {
                try {
                    val sha256 = MessageDigest.getInstance("SHA-256")
                    val data = sha256.digest(line.toByteArray())
                    // Each byte becomes two lowercase hex digits, so the 32-byte digest yields 64
                    // characters.
                    line = data.joinToString("") { "%02x".format(it) }
                } catch (e: NoSuchAlgorithmException) {
                    SensorLogger.error(
                        WifiTupleUtil::class.java.simpleName,
                        "hash error: $e",
                        emptyMap(),
                        null,
                    )
                    line = "no_alg"
                }
            }

            // Long results keep only their first nine characters
            if (line!!.length > 8) {
                // With the >8 check and a 9-character cut, a 64-character digest becomes 12
                // characters: its first nine plus "...". "empty" (5) and "no_alg" (6) are returned
                // whole.
                line = line.substring(0, 9) + "..."
            }
        }
        return line
    }
}
