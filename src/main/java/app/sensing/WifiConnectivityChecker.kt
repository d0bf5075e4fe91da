/*
 * Reports Wi-Fi as available only when it is enabled and the current connection has a network id,
 * since -1 means none.
 */
package app.sensing

import android.net.wifi.WifiManager

class WifiConnectivityChecker(private val wifiManager: WifiManager) : WifiAvailability {
    override fun isAvailable(): Boolean =
        synchronized(this) {
            wifiManager.isWifiEnabled && (wifiManager.connectionInfo.networkId != -1)
        }
}
