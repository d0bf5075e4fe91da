package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.LocationEventFlow
import app.sensing.LocationFix
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import kotlinx.coroutines.flow.FlowCollector

/** Converts each [LocationFix] to a [LocationTuple] and emits it downstream. */
internal class LocationTupleMapper<T>(
    private val downstream: FlowCollector<LocationTuple>,
    private val settings: LocationEventFlow,
    ) : FlowCollector<T> {

    /**
     * The cast throws ClassCastException for anything that is not a LocationFix.
     */
    override suspend fun emit(value: T) {
        value as LocationFix
        val tuple = settings.tupleConverter
        // NaN inputs never pass through. Doubles become 0.0, floats become -1f, and the optional
        // accuracies become null. Bearing and speed (and its accuracy) are also replaced when the
        // fix has none; the fix carries no bearing accuracy. provider is true only for a source equal to "gps", so a null
        // source becomes "UNKNOWN" and yields false.
        downstream.emit(
            LocationTuple(
                timeMillis = tuple.resolveTimestamp(value.id),
                longitude = if (value.longitude.isNaN()) 0.0 else value.longitude,
                latitude = if (value.latitude.isNaN()) 0.0 else value.latitude,
                altitude = if (value.altitude.isNaN()) 0.0 else value.altitude,
                bearing = if (value.hasBearing() && !value.bearing.isNaN()) value.bearing else -1f,
                speed = if (value.hasSpeed() && !value.speed.isNaN()) value.speed else -1f,
                accuracy = if (!value.horizontalAccuracy.isNaN()) value.horizontalAccuracy else -1f,
                elapsedRealtimeMillis = tuple.resolveTimestamp(value.id),
                provider = (value.source ?: "UNKNOWN") == "gps",
                speedAccuracyMetersPerSecond = if (value.hasSpeed() && !value.speedAccuracy.isNaN()) value.speedAccuracy.toDouble() else null,
                bearingAccuracyDegrees = null,
                verticalAccuracyMeters = if (!value.verticalAccuracy.isNaN()) value.verticalAccuracy.toDouble() else null,
                time = value.time,
            ),
        )
    }
}
