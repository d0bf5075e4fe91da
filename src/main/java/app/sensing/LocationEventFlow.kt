/*
 * Builds the location collector's flow for a tuple request. The sensor source supplies fixes
 * filtered by the request, and FlowCollectWrapper passes them on. A start record is emitted ahead
 * of them, and failures go to a LocationTupleErrorHandler.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectWrapper
import com.dratetec.mobilesdk.sensorengine.internal.LocationTupleErrorHandler
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class LocationEventFlow(
    val tupleConverter: TimestampValidator,
    val locationProvider: SensorSource,
    val timeProvider: TimestampSource
) : BaseCollector<ActivityRequest>() {
    @Override
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // Any other request type throws ClassCastException here, before any flow is built.
        val tupleRequest = request as LocationTupleConfiguration
        val flow = locationProvider.observeFiltered(tupleRequest)
        // Each fix is mapped to a LocationTuple (FlowCollectWrapper's mode 3).
        @Suppress("UNCHECKED_CAST")
        val withTimeout = FlowCollectWrapper(flow, this, 3) as Flow<BaseData>
        // The start record goes out before the first tuple.
        val flowOnStart = withTimeout.onStart {
            // onStart runs on every collection, so each collector gets its own start record, with
            // the time source's count and timestamp read at that moment.
            emit(LocationCollectorStartData(LocationEventFlow::class, timeProvider.count, timeProvider.timestamp))
        }
        val errorHandler = LocationTupleErrorHandler()

        // catch only sees exceptions from upstream, that is the wrapper and the start emission.
        // The handler receives the downstream collector along with the cause.
        @Suppress("UNCHECKED_CAST")
        return flowOnStart.catch { cause -> errorHandler(this as FlowCollector<Any?>, cause) }
    }
}
