/*
 * Produces Wi-Fi readings as collector data. The recording state flow is reduced to changes of its
 * key, and StartedStateFlow is built on top of that. WifiReadingTransform, built with the
 * request's configuration, then runs only on the latest value.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectWrapper
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateKey
import com.dratetec.mobilesdk.sensorengine.internal.StartedStateFlow
import com.dratetec.mobilesdk.sensorengine.internal.WifiReadingTransform
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.transformLatest

class WifiTupleFlow(
    val wifiTupleUtil: WifiInfoSource,
    val timeProvider: TimestampSource,
    val recordingManager: ConfiguredStateManager,
) : BaseCollector<ActivityRequest>() {

  override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
    // Any other request type fails with ClassCastException.
    val wifiConfig = request as WifiInfoTupleConfiguration
    // Consecutive states with the same RecordingStateKey value are dropped, so only a changed key
    // reaches the transform.
    val recordingStates = recordingManager.flow.distinctUntilChangedBy(RecordingStateKey.INSTANCE)
    // Restart the wifi readings whenever the recording state changes
    val readings =
        StartedStateFlow(recordingStates)
            .transformLatest(WifiReadingTransform(wifiConfig, this))
    @Suppress("UNCHECKED_CAST")
    return FlowCollectWrapper(readings, this, 2) as Flow<BaseData>
  }
}
