/*
 * A client event kept as a database row until upload. Gson writes code, timestamp and source under
 * their serialized names, and it skips the transient referenceId.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.google.gson.annotations.SerializedName

/** An event of the engine's client (trip started or ended, a wake-up and its source) stored for upload. */
data class ClientEventData(
    @field:SerializedName("event_value") val code: String,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
    @Transient val referenceId: Long,
    @field:SerializedName("event_type") val source: String,
) : SignificantData(), Persisted {

    /**
     * Inserts only this event, wrapped as a one-element array for the DAO's insertAll.
     */
    override suspend fun persist(database: SensorEngineDatabase) {
        database.clientEventDao.insertAll(arrayOf(this))
    }

    companion object {
        /**
         * Each type pairs the code stored as event_value with a readable label; the enum is nested
         * in the companion, so it is reached through it.
         */
        enum class Type(val code: String, val label: String) {
            TripStarted("trip_started", "TripStarted"),
            TripEnded("trip_ended", "TripEnded"),
            WakeupActivity("wakeup_activity", "WakeupActivity"),
            WakeupBluetoothConnect("wakeup_bluetooth_connect", "WakeupBluetoothConnect"),
            WakeupGeofence("wakeup_geofence", "WakeupGeofence"),
        }
    }
}
