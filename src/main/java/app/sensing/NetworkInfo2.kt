package app.sensing

import android.net.wifi.ScanResult

/**
 * The phone's Wi-Fi as the Wi-Fi collectors read it: the access point it is connected to and the
 * last scan's access points.
 */
interface NetworkInfo2 {
    fun bssid(): String?
    fun rssi(): Int
    fun hasScanResults(maxApNum: Int): Boolean
    fun results(): List<ScanResult>?
    fun timestamp(): Long
}
