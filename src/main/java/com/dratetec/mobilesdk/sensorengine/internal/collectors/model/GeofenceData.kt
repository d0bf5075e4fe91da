/*
 * Records one geofence exit with optional center and trigger fixes, battery level, tracking state,
 * exit reason and distance. persist stores it through the geofence DAO. encodeTo overwrites the
 * numeric fields with Scaler output, including the fields inside the nested locations, so the
 * object holds encoded values afterwards. Gson skips the id field because it is transient.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

@Suppress("Unused")   
data class GeofenceData(
    @SerializedName("id") val geofenceId: String,
    @SerializedName("radius") val geofenceRadius: Float,
    @SerializedName("center") val geofenceCenterLocation: GeofenceLocation?,
    @SerializedName("trigger") val geofenceTriggerLocation: GeofenceLocation?,
    @SerializedName("time_unix_epoch") var timestamp: Long,
    @SerializedName("battery_level") override var batteryLevel: Float,
    @SerializedName("tracking_state") override var trackingState: String,
    @SerializedName("exit_reason") val reason: String,
    @SerializedName("exit_distance") val distance: Float?,
    @SerializedName("type") val dataType: String,
    @Transient val id: Long,
) : BaseData(), Battery, Persisted, FixedFloatEncodable, PersistsState, StateAffecting {

    override suspend fun persist(database: SensorEngineDatabase) {
        database.geofenceDao.insertAll(arrayOf(this))
    }

    override fun encodeTo(encoder: Scaler) {
        // A null location is skipped by the safe call, while a present one is changed in place,
        // with accuracy scaled with 4 and speed scaled with 10.
        geofenceTriggerLocation?.apply {
            horizontalAccuracy = encoder.scale(horizontalAccuracy.toDouble(), 4).toFloat()
            speed = encoder.scale(speed.toDouble(), 10).toFloat()
        }
        geofenceCenterLocation?.apply {
            horizontalAccuracy = encoder.scale(horizontalAccuracy.toDouble(), 4).toFloat()
            speed = encoder.scale(speed.toDouble(), 10).toFloat()
        }
        batteryLevel = encoder.scale(batteryLevel.toDouble(), 10).toFloat()
        timestamp = encoder.scale(
            encoder.scaleLong(timestamp).toDouble(),
            11
        ).toLong()
    }
}
