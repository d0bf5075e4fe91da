package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.GeofenceRecordMapper
import app.sensing.GeofenceWatcher
import app.sensing.PayloadSink
import app.sensing.TrackingStatus
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * The geofencing client of a recording session: each geofencing event is recorded before it is
 * passed downstream, and only while the flow is being collected.
 */
class GeofenceSession(
    private val delegate: GeofenceWatcher,
    private val recorderSink: PayloadSink,
    private val converter: GeofenceRecordMapper
) : GeofenceWatcher {

    override fun watchGeofences(request: GeofencingRequest): Flow<TrackingStatus> {
        return delegate.watchGeofences(request)
            .onEach { event -> recorderSink.accept(converter.toRecord(event)) }
    }
}
