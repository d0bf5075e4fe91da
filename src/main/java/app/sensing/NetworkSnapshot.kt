package app.sensing

import android.net.wifi.ScanResult
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.WifiScanListRepeatLambda
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScanListTuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Collects the Wi-Fi scan list: on each recording state, once, or every heartbeat while driving.
 */
class NetworkSnapshot(
    val wifiSource: NetworkInfo2,
    private val recordingManager: PnSource,
) : BaseCollector<WifiScanConfig>() {

    override fun createDataFlow(request: WifiScanConfig): Flow<BaseData> =
        recordingManager.flow.transformLatest<ConfiguredState, WifiScanListTuple> { state ->
            WifiScanListRepeatLambda(this@NetworkSnapshot, request)(this, state)
        }

    companion object {
        /** The strongest maxApNum access points of the scan, by BSSID. */
        @JvmStatic
        fun buildTuple(scanSource: NetworkSnapshot, scanResults: List<ScanResult>, timestamp: Long, maxApNum: Int): WifiScanListTuple =
            WifiScanListTuple(scanResults.sortedByDescending { it.level }.take(maxApNum).map { it.BSSID }, timestamp)
    }
}
