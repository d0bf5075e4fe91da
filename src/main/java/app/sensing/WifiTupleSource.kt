package app.sensing

import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo

/** What the Wi-Fi tuples are read from: the scan results, the connection and their permissions. */
interface WifiTupleSource {
    /** Whether the scan results may be read and [numDataPoints] asks for at least one. */
    fun canScan(numDataPoints: Int): Boolean

    fun isOnWifi(): Boolean

    fun getScanResults(): List<ScanResult>?

    fun isWifiEnabled(): Boolean?

    fun getConnectionInfo(): WifiInfo?

    /** The SHA-256 of [line] in hex, cut to its first nine characters. */
    fun hashTruncated(line: String?): String?
}
