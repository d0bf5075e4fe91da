package app.sensing

import android.net.wifi.ScanResult
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.WifiScanListRepeatLambda
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScanListTuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Collects the Wi-Fi scan lists as WifiScanListTuples, again on every new recording state (and
 * periodically while driving).
 */
class NetworkSnapshot(
    val wifiSource: WifiInfoSource,
    private val recordingManager: ConfiguredStateManager,
) : BaseCollector<ActivityRequest>() {
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // The request must be a WifiScanConfig, or this cast throws.
        val repeat = WifiScanListRepeatLambda(this, request as WifiScanConfig)
        // transformLatest stops the periodic re-emission of the previous state.
        return recordingManager.flow.transformLatest { state -> repeat(this, state) }
    }

    companion object {
        /** The hashed BSSIDs of the [maxApNum] strongest access points of [scanResults]. */
        @JvmStatic
        fun buildTuple(snapshot: NetworkSnapshot, scanResults: List<ScanResult>, timestamp: Long, maxApNum: Int): WifiScanListTuple =
            WifiScanListTuple(
                scanResults.sortedByDescending { it.level }.take(maxApNum).mapNotNull { snapshot.wifiSource.hashTruncated(it.BSSID) },
                timestamp,
            )
    }
}
