/*
 * Builds a flow of car-mode broadcasts from the factory and wraps it, with this collector and
 * index 1, in FlowMapWrapper.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.FlowMapWrapper
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlinx.coroutines.flow.Flow

class CarModeFlowSource(
    val broadcastFlow: CallbackFlowFactory,
    val batteryInfo: StatusSource
) : BaseCollector<ActivityRequest>(){
    override fun createDataFlow(activityRequest: ActivityRequest): Flow<BaseData> {
        // The cast throws unless the request is a CarModeConfiguration.
        val request = activityRequest as CarModeConfiguration

        // Only entering car mode is listened for. No exit action is registered.
        val actions = arrayOf("android.app.action.ENTER_CAR_MODE")
        // The spread operator passes the array as the factory's vararg action list.
        val broadcastFlows = broadcastFlow.flowOf(*actions)

        // The wrapper emits the AndroidAutoConnectedEvent data points.
        @Suppress("UNCHECKED_CAST")
        return FlowMapWrapper(broadcastFlows, this, 1) as Flow<BaseData>
    }
}
