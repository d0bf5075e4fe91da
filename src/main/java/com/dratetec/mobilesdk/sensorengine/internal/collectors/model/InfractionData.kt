/*
 * Holds one infraction update with a type and an on/off value, which Gson writes under the
 * snake_case keys shown. persist stores it in the database through the infraction DAO. encodeTo
 * rewrites only the timestamp, in place, through the Scaler, and every other field keeps its
 * value.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlin.jvm.Transient
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

/**
 * Tells us an infraction-related update has occurred
 */
data class InfractionData(
    @field:SerializedName("time_unix_epoch") var timestamp: Long,
    @field:SerializedName("time_zone") val timeZone: Int,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("value") val value: Int,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient
    val id: Long
) : SignificantData(), PersistsState, Persisted, FixedFloatEncodable {

    companion object {

        /**
         * Infractions are either on or off, 1 or 0 respectively.
         */
        const val VALUE_ON = 1
        const val VALUE_OFF = 0
    }

    override
    suspend fun persist(database: SensorEngineDatabase) {
        // Wraps the single record in a one-element array so the DAO's batch insert can take it.
        database.infractionDao.insertAll(arrayOf(this))
    }

    override
    fun encodeTo(encoder: Scaler) {
        timestamp = encoder.scale(encoder.scaleLong(timestamp).toDouble(), 11).toLong()
    }
}
