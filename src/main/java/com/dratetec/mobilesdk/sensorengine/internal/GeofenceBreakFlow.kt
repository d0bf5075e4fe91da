/*
 * Turns a stream of location fixes into geofence exit events. Each fix is compared with the
 * geofence manager's last location, and a GeofenceData is sent downstream only when the fix lies
 * clearly outside the fence. GeofenceBreakFlow collects its source through a
 * GeofenceBreakCollector, which holds the downstream collector, the manager and the request
 * config. A fix that is inside the fence or too inaccurate yields nothing, and so does any fix
 * that arrives while there is no last location.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.GeofenceManager
import app.sensing.GeofenceRequestConfig
import app.sensing.LocationFix
import app.sensing.SensorLogger
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GeofenceBreakFlow(private val source: Flow<LocationFix>, private val geofence: GeofenceManager, private val config: GeofenceRequestConfig) : Flow<GeofenceData> {
    override suspend fun collect(collector: FlowCollector<GeofenceData>) { source.collect(GeofenceBreakCollector(collector, geofence, config)) }
}

class GeofenceBreakCollector(
    private val collector: FlowCollector<GeofenceData>,
    private val geofence: GeofenceManager,
    private val config: GeofenceRequestConfig
) : FlowCollector<LocationFix> {
    override suspend fun emit(value: LocationFix) {
        // A null last location means there is no centre to measure from, so the fix is dropped.
        val center = geofence.lastLocation
        var data: GeofenceData? = null
        // Only fixes accurate to 50 m are checked against the geofence.
        if (center != null && value.horizontalAccuracy <= 50.0f) {
            val distance = value.distanceTo(center)
            val radius = config.radius
            // For example, a centre accuracy of 10 m and a radius of 100 m give a threshold of
            // 110, so a fix with 20 m accuracy must lie more than 130 m away.
            val threshold = center.horizontalAccuracy + radius
            // The fix counts as outside only when both accuracies and the radius are exceeded.
            if (distance > value.horizontalAccuracy + threshold) {
                SensorLogger.debug(geofence::class.java.simpleName, "Manual geofence exit triggered", emptyMap(), null)
                data = geofence.createGeofenceData(config.requestId, config.radius, center, value, "manual", distance)
            } else {
                SensorLogger.debug(geofence::class.java.simpleName, "Received location point inside geofence", emptyMap(), null)
            }
        }
        if (data != null) {
            collector.emit(data)
        }
    }
}
