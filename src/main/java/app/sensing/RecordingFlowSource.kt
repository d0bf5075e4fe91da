/*
 * Collector that builds its BaseData stream from the recording manager's flow. It wraps that flow
 * in StateChangeFlow, feeds the result into ZipWithNextFlow together with RecordingStateTransform,
 * and exposes the output through a cold flow builder.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateTransform
import com.dratetec.mobilesdk.sensorengine.internal.StateChangeFlow
import com.dratetec.mobilesdk.sensorengine.internal.ZipWithNextFlow
import kotlinx.coroutines.flow.Flow

class RecordingFlowSource(
  private val recordingManager: ConfiguredStateManager
) : BaseCollector<ActivityRequest>() {

  override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
    // The request must be a RecordingStateTupleConfiguration; any other type throws
    // ClassCastException here, before any flow is built.
    request as RecordingStateTupleConfiguration
    val flow = recordingManager.flow
    val stateChangeFlow = StateChangeFlow(flow)
    val transform = RecordingStateTransform
    val zipFlow = ZipWithNextFlow<Any?>(stateChangeFlow, transform)
    @Suppress("UNCHECKED_CAST")
    return kotlinx.coroutines.flow.flow<Any?> { zipFlow(this) } as Flow<BaseData>
  }
}
