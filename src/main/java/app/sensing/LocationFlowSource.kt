package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.LocationDataMappingFlow
import com.dratetec.mobilesdk.sensorengine.internal.LocationEmissionFailureHandler
import com.dratetec.mobilesdk.sensorengine.internal.LocationStartAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class LocationFlowSource(
    val dataConverter: LocationDataConverter,
    private val locationProvider: LocationProvider,
    val timeProvider: TimeProvider2,
) : BaseCollector<ActivityRequest>() {

    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // A request of any other type throws ClassCastException here.
        val locationConfig = request as LocationConfiguration
        val locationFlow = locationProvider.observeLocations(locationConfig)
        val mappingFlow = LocationDataMappingFlow(locationFlow, this)
        // The start action runs before the first location is mapped and emitted.
        val onStartFlow = mappingFlow.onStart(LocationStartAction(this, null))
        // Placed after onStart, so failures in the start action are caught too; exceptions thrown
        // by downstream collectors are not.
        val catchFlow = onStartFlow.catch(LocationEmissionFailureHandler(null))
        return catchFlow
    }
}
