/*
 * Records a change of tracking state together with the battery level and the last known geofence,
 * and is stored as one row through stateDao. The four fields that encodeTo rewrites in place are
 * the only vars. Latitude, longitude, reason and tracking state are vals and are serialized
 * unchanged. id is @Transient and stays out of Gson output.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

import com.google.gson.annotations.SerializedName

import app.sensing.Scaler

/**
 * Holds the tracking state together with the reason it changed, the battery level
 * and the last known geofence (latitude, longitude, accuracy and radius).
 */
data class StateData(
    @SerializedName("battery_level")
    var batteryLevel: Float,
    @SerializedName("geofence_horizontal_accuracy")
    var lastKnownAccuracy: Float,
    @SerializedName("geofence_latitude")
    val lastKnownLatitude: Double,
    @SerializedName("geofence_longitude")
    val lastKnownLongitude: Double,
    @SerializedName("geofence_radius")
    var lastKnownRadius: Float,
    @SerializedName("reason")
    val stateChangeReason: String,
    @SerializedName("tracking_state")
    val trackingState: String,
    @SerializedName("time_unix_epoch")
    var timestamp: Long,
    @Transient
    val id: Long
) : SignificantData(), Persisted, FixedFloatEncodable {

    override fun encodeTo(encoder: Scaler) {
        // batteryLevel uses a second argument of 10, while accuracy and radius use 4. The
        // timestamp is passed through scaleLong before scale.
        batteryLevel = encoder.scale(batteryLevel.toDouble(), 10).toFloat()
        lastKnownAccuracy = encoder.scale(lastKnownAccuracy.toDouble(), 4).toFloat()
        lastKnownRadius = encoder.scale(lastKnownRadius.toDouble(), 4).toFloat()
        timestamp = encoder.scale(encoder.scaleLong(timestamp), 11).toLong()
    }

    override suspend fun persist(database: SensorEngineDatabase) {
        database.stateDao.insertAll(arrayOf(this))
    }
}
