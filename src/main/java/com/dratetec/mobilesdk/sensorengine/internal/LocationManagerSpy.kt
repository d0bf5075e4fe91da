package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.Location
import app.sensing.LocationConverter
import app.sensing.LocationManager
import app.sensing.LocationsWriter
import app.sensing.SensorConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Every member but requestLocationUpdates goes straight to the delegate.
 */
class LocationManagerSpy(
    private val delegate: LocationManager,
    private val recorderSink: LocationsWriter,
    private val converter: LocationConverter
) : LocationManager by delegate {

    override fun requestLocationUpdates(config: SensorConfiguration): Flow<Location> {
        // Each sample is recorded before it is passed downstream, and only while the flow is being
        // collected.
        return delegate.requestLocationUpdates(config)
            .onEach { sample -> recorderSink.write(converter(sample)) }
    }
}
