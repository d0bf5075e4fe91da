package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensing.LocationFix
import serialization.FieldKey

@Suppress("Unused")   
internal data class GeofenceLocation(
    @FieldKey("latitude") val latitude: Double,
    @FieldKey("longitude") val longitude: Double,
    @FieldKey("horizontal_accuracy") var horizontalAccuracy: Float,
    @FieldKey("speed") var speed: Float,
    @FieldKey("source") val source: String
) {
    /**
     * Copies a fix into geofence form. A null fix source is stored as "UNKNOWN", so source is
     * never null here.
     */
    constructor(location: LocationFix) : this(
        location.latitude,
        location.longitude,
        location.horizontalAccuracy,
        location.speed,
        location.source ?: "UNKNOWN"
    )
}
