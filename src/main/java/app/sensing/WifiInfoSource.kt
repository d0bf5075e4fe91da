package app.sensing

import android.net.wifi.ScanResult

/** The Wi-Fi readings the Wi-Fi tuples are built from; WifiTupleUtil reads them from the device. */
interface WifiInfoSource {
    /** Whether the scan results may be read and [maxApNum] asks for at least one. */
    fun hasScanResults(maxApNum: Int): Boolean

    fun results(): List<ScanResult>?

    /** The current time, in epoch milliseconds. */
    fun timestamp(): Long

    /** The SSID of the Wi-Fi network the phone is connected to, null when it is not. */
    fun ssid(): String?

    /** The hashed BSSID of the access point the phone is connected to, null when it is not. */
    fun bssid(): String?

    /** The signal strength of the connected access point in dBm, -127 when not connected. */
    fun rssi(): Int

    fun hashTruncated(line: String?): String?
}
