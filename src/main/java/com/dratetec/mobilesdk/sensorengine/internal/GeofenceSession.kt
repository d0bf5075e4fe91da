package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.GeofenceRecordMapper
import app.sensing.GeofenceWatcher
import app.sensing.PayloadSink
import app.sensing.TrackingStatus
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Passes the geofence events straight through, each also copied to recorderSink as its recording.
 */
class GeofenceSession(
    private val delegate: GeofenceWatcher,
    private val recorderSink: PayloadSink,
    private val converter: GeofenceRecordMapper,
) : GeofenceWatcher {
    /** Each event is recorded before it is emitted downstream, so a throwing sink fails the flow. */
    override fun watchGeofences(request: GeofencingRequest): Flow<TrackingStatus> =
        delegate.watchGeofences(request).onEach { status -> recorderSink.accept(converter.toRecord(status)) }
}
