package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlin.jvm.Transient
import app.sensing.Scaler
import serialization.FieldKey

/**
 * Tells us an infraction-related update has occurred
 */
data class InfractionData(
    @field:FieldKey("time_unix_epoch") var timestamp: Long,
    @field:FieldKey("time_zone") val timeZone: Int,
    @field:FieldKey("type") val type: String,
    @field:FieldKey("value") val value: Int,
    @field:FieldKey("tracking_state") override var trackingState: String,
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
    /**
     * Inserts every record as it is. Unlike location data, a zero timestamp is not checked here.
     */
    suspend fun persist(database: SensorEngineDatabase) {
        database.infractionDao.insertAll(arrayOf(this))
    }

    override
    fun encodeTo(encoder: Scaler) {
        // Only the timestamp is rewritten. Type, value and time zone keep their raw values.
        timestamp = encoder.scale(encoder.scaleLong(timestamp).toDouble(), 11).toLong()
    }
}
