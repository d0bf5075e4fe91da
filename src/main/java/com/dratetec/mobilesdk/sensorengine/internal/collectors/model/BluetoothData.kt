package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import app.sensing.Scaler
import serialization.FieldKey

/**
 * A Bluetooth device record. It extends SignificantData rather than BaseData and carries no
 * tracking state. Its serialized keys come from the FieldKey names.
 */
data class BluetoothData(
    /**
     * The timestamp of the bluetooth data.
     */
    @field:FieldKey("time_unix_epoch")
    var timestamp: Long,

    /**
     * The bluetooth device name
     */
    @field:FieldKey("name")
    val name: String,

    /**
     * The MAC address, a unique identifier for the device.
     */
    @field:FieldKey("mac_address")
    val macAddress: String,

    /**
     * The user tag of the device.
     */
    @field:FieldKey("user_tag")
    val userTag: Int,

    /**
     * The bluetooth device class.
     */
    @field:FieldKey("device_class")
    val deviceClass: String,

    /**
     * The ID of the data point.
     */
    @Transient
    val id: Long
) : SignificantData(), Persisted, FixedFloatEncodable {
    /**
     * Insert a bluetooth data instance into the local database.
     */
    override suspend fun persist(database: SensorEngineDatabase) {
        // Inserts the current field values, including a timestamp already rewritten by
        // encodeTo.
        database.bluetoothDao.insertAll(arrayOf(this))
    }


    override fun encodeTo(encoder: Scaler) {
        // Only the timestamp is encoded. Name, MAC address, user tag and device class are left
        // unchanged.
        timestamp = encoder.scale(encoder.scaleLong(timestamp), 11).toLong()
    }
}
