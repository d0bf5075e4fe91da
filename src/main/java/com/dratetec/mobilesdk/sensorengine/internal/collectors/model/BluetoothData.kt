package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

/**
 * A Bluetooth device record. It extends SignificantData rather than BaseData and carries no
 * tracking state. Its serialized keys come from the SerializedName names.
 */
data class BluetoothData(
    /**
     * The timestamp of the bluetooth data.
     */
    @field:SerializedName("time_unix_epoch")
    var timestamp: Long,

    /**
     * The bluetooth device name
     */
    @field:SerializedName("name")
    val name: String,

    /**
     * The MAC address, a unique identifier for the device.
     */
    @field:SerializedName("mac_address")
    val macAddress: String,

    /**
     * The user tag of the device.
     */
    @field:SerializedName("user_tag")
    val userTag: Int,

    /**
     * The bluetooth device class.
     */
    @field:SerializedName("device_class")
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
