/*
 * Turns the display state source into a collector data flow. States pass through
 * ProcessorFlowSwitch and consecutive duplicates are dropped. Each state then goes to a
 * ScreenStateRepeatAsNeededCollector built from the request, and FlowCollectWrapper wraps the
 * output as BaseData.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectWrapper
import com.dratetec.mobilesdk.sensorengine.internal.ProcessorFlowSwitch
import com.dratetec.mobilesdk.sensorengine.internal.ScreenStateRepeatAsNeededCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class DisplayStateFlowProvider(
    private val displayWrapper: DisplayStateSource,
    val timeProvider: TimeProvider
) : BaseCollector<ActivityRequest>() {

    override fun createDataFlow(param: ActivityRequest): Flow<BaseData> {
        // The request must be a ScreenConfiguration; any other ActivityRequest makes this cast
        // throw ClassCastException before a flow is built.
        val detectionParams = param as ScreenConfiguration
        // Repeated states are dropped; each new state restarts its repetition.
        @Suppress("UNCHECKED_CAST")
        val screenStates = ProcessorFlowSwitch(displayWrapper.state, this, 1) as Flow<Int>
        val repeated = screenStates
            .distinctUntilChanged()
            .transformLatest { ScreenStateRepeatAsNeededCollector(detectionParams).repeatAsNeeded(this, it) }
        @Suppress("UNCHECKED_CAST")
        return FlowCollectWrapper(repeated, this, 4) as Flow<BaseData>
    }
}
