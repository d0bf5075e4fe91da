package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.GeofenceManager
import app.sensing.GeofenceRequestConfig
import app.sensing.TrackingStatus
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.google.android.gms.location.Geofence
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SystemGeofenceBreaksFlow(
    private val events: Flow<TrackingStatus>,
    private val geofence: GeofenceManager,
    private val config: GeofenceRequestConfig
) {

    // Emits a break for each exit the system reports; events with an error and other transitions
    // are dropped. Collecting the events keeps the fences planted until the collector is cancelled.
    suspend operator fun invoke(collector: FlowCollector<GeofenceData>) {
        events.collect { event ->
            if (!event.isRunning && event.priority == Geofence.GEOFENCE_TRANSITION_EXIT) {
                // The first fence named by the event tells which of the two was left.
                val fenceId = event.geofenceEvents?.firstOrNull()?.name ?: config.requestId
                val radius = if (fenceId == config.backupRequestId) config.backupRadius else config.radius
                val center = geofence.lastLocation
                val trigger = event.fix
                val distance = if (center != null && trigger != null) trigger.distanceTo(center) else null
                collector.emit(geofence.createGeofenceData(fenceId, radius, center, trigger, "system", distance))
            }
        }
    }
}
