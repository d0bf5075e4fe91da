package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectWrapper
import com.dratetec.mobilesdk.sensorengine.internal.ProcessorFlowSwitch
import com.dratetec.mobilesdk.sensorengine.internal.RepeatAsNeededCollector3
import kotlinx.coroutines.flow.Flow

class DisplayStateFlowProvider(
    private val displayWrapper: DisplayWrapper,
    private val timeProvider: TimeProvider2
) : BaseCollector<ActivityRequest>() {

    /**
     * The request must be a ScreenConfiguration, or this throws ClassCastException before any flow
     * exists. A new flow chain is built on each call.
     */
    override fun createDataFlow(param: ActivityRequest): Flow<BaseData> {
        val detectionParams = param as ScreenConfiguration
        return FlowCollectWrapper(
            a6.d.m0(
                a6.d.B(
                    ProcessorFlowSwitch(
                        displayWrapper.displayStates(),
                        this,
                        1
                    )
                ),
                RepeatAsNeededCollector3(
                    detectionParams,
                    null
                )
            ),
            this,
            4
        )
    }
}
