package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectWrapper
import com.dratetec.mobilesdk.sensorengine.internal.LocationFlowWrapper
import com.dratetec.mobilesdk.sensorengine.internal.LocationTupleErrorHandler
import com.dratetec.mobilesdk.sensorengine.internal.OnLocationFlowStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Turns a location request into a flow of OfflineTuple values.
 */
class LocationEventFlow(
    val tupleConverter: TimestampValidator,
    val locationProvider: SensorSource,
    val timeProvider: TimestampSource
) : BaseCollector<ActivityRequest>() {
    @Override
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // Any request that is not a LocationTupleConfiguration throws ClassCastException before a
        // flow is built.
        val tupleRequest = request as LocationTupleConfiguration
        val flow = locationProvider.observeFiltered(tupleRequest)
        val mapped = LocationFlowWrapper(flow)
        val withTimeout = FlowCollectWrapper(mapped, this, 3)
        val onStart = OnLocationFlowStart(this, null)
        val flowOnStart = withTimeout.onStart(onStart)
        val errorHandler = LocationTupleErrorHandler(null)

        // catch handles only upstream failures: provider, mapping and onStart errors reach the
        // handler, but exceptions thrown by the downstream collector do not.
        return flowOnStart.catch(errorHandler)
    }
}
