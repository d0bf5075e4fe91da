/*
 * Holds one position fix for a geofence record, and keeps accuracy and speed mutable so
 * GeofenceData.encodeTo can rewrite them.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensing.LocationFix
import com.google.gson.annotations.SerializedName

@Suppress("Unused")   
data class GeofenceLocation(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("horizontal_accuracy") var horizontalAccuracy: Float,
    @SerializedName("speed") var speed: Float,
    @SerializedName("source") val source: String
) {
    /**
     * Copies a LocationFix field by field and uses "UNKNOWN" when its source is null.
     */
    constructor(location: LocationFix) : this(
        location.latitude,
        location.longitude,
        location.horizontalAccuracy,
        location.speed,
        location.source ?: "UNKNOWN"
    )
}
