package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.LocationFix
import app.sensing.LocationRecorder
import app.sensing.PayloadSink
import app.sensing.LocationRequestConfiguration
import app.sensing.SensorSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Every member but observeStream goes straight to the delegate.
 */
class LocationManagerSpy(
    private val delegate: SensorSource,
    private val recorderSink: PayloadSink,
    private val converter: LocationRecorder
) : SensorSource by delegate {

    override fun observeStream(config: LocationRequestConfiguration): Flow<LocationFix> {
        // Each sample is recorded before it is passed downstream, and only while the flow is being
        // collected.
        return delegate.observeStream(config)
            .onEach { sample -> recorderSink.accept(converter.record(sample)) }
    }
}
