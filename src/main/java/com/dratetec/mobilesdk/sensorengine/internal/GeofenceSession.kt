package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.GeofenceRecordMapper
import app.sensing.GeofenceWatcher
import com.google.android.gms.location.GeofencingRequest
import app.sensing.PayloadSink
import app.sensing.TrackingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Passes the geofencing events through, each one recorded to [recorderSink] first.
 */
class GeofenceSession(
    private val delegate: GeofenceWatcher,
    private val recorderSink: PayloadSink,
    private val converter: GeofenceRecordMapper,
) : GeofenceWatcher {
    override fun watchGeofences(request: GeofencingRequest): Flow<TrackingStatus> =
        delegate.watchGeofences(request).onEach { event -> recorderSink.accept(converter.toRecord(event)) }
}
