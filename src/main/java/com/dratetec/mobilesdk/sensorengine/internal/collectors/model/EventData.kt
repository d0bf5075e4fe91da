/*
 * Carries one typed event with a JSON payload serialized under the key "values", saves itself
 * through the event DAO, and rewrites its timestamp when encoded.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.google.gson.JsonObject
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

data class EventData(
    @SerializedName("type") val type: String,
    @SerializedName("values") val meta: JsonObject,
    @SerializedName("time_unix_epoch") var timestamp: Long,
    @Transient val id: Long
) : SignificantData(), Persisted, FixedFloatEncodable {

    override suspend fun persist(database: SensorEngineDatabase) {
        database.eventDao.insertAll(arrayOf(this))
    }

    override fun encodeTo(encoder: Scaler) {
        // Runs the timestamp through scaleLong, then through scale with 11, and truncates the
        // Double back to Long, overwriting the field.
        timestamp = encoder.scale(
            encoder.scaleLong(timestamp).toDouble(),
            11
        ).toLong()
    }
}
