package app.sensing

import android.Manifest
import android.net.ConnectivityManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

/**
 * Reads the connected access point and the last scan from WifiManager. Both need the fine
 * location permission; without it there is no access point and no scan.
 */
class WifiStateProvider(
    private val connectivityManager: ConnectivityManager,
    private val permissionChecker: PermissionChecker,
    private val wifiManager: WifiManager,
) : NetworkInfo2 {

    private fun canRead(): Boolean = permissionChecker.test(Manifest.permission.ACCESS_FINE_LOCATION)

    @Suppress("DEPRECATION")
    override fun bssid(): String? = if (canRead() && connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI) {
        wifiManager.connectionInfo?.bssid
    } else {
        null
    }

    @Suppress("DEPRECATION")
    override fun rssi(): Int = wifiManager.connectionInfo?.rssi ?: Int.MIN_VALUE

    override fun hasScanResults(maxApNum: Int): Boolean = maxApNum > 0 && !results().isNullOrEmpty()

    override fun results(): List<ScanResult>? = if (canRead()) wifiManager.scanResults else null

    override fun timestamp(): Long = System.currentTimeMillis()
}
