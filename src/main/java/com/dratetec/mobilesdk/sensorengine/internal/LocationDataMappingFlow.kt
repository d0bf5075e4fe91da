/*
 * Adapts a flow of raw location fixes into a cold BaseData flow: each collection re-collects the
 * source and converts every fix, in order, through the mapper's converter.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.LocationFlowSource
import app.sensing.LocationFix

internal class LocationDataMappingFlow(
    private val source: Flow<LocationFix>,
    private val mapper: LocationFlowSource
) : Flow<BaseData> {
    override suspend fun collect(collector: FlowCollector<BaseData>) {
        source.collect { rawValue ->
            val locationData =
                mapper.dataConverter.toLocationData(rawValue, LocationFlowSource::class)
            // Emitting inside the source's collect means a slow downstream collector also suspends
            // the source.
            collector.emit(locationData)
        }
    }
}
