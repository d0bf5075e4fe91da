/*
 * Builds the location collector's flow. Locations for the request are mapped through
 * LocationDataMappingFlow, preceded by one start marker, and upstream errors go to
 * LocationEmissionFailureHandler.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.LocationDataMappingFlow
import com.dratetec.mobilesdk.sensorengine.internal.LocationEmissionFailureHandler
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class LocationFlowSource(
    val dataConverter: LocationDataMapper,
    private val locationProvider: SensorSource,
    val timeProvider: TimeProvider,
) : BaseCollector<LocationConfiguration>() {

    override fun createDataFlow(request: LocationConfiguration): Flow<BaseData> {
        val locationFlow = locationProvider.observeStream(request)
        val mappingFlow = LocationDataMappingFlow(locationFlow, this)
        // Emits the start record, stamped with the time provider's count and timestamp, before any
        // mapped location.
        val onStartFlow = mappingFlow.onStart {
            emit(LocationCollectorStartData(LocationFlowSource::class, timeProvider.count, timeProvider.timestamp))
        }
        // catch sits after onStart, so it also covers a failed start emission. It does not cover
        // exceptions thrown by downstream collectors.
        val catchFlow = onStartFlow.catch { cause -> LocationEmissionFailureHandler()(this, cause) }
        return catchFlow
    }
}
