/*
 * Holds one pressure sensor sample. persist inserts it through the pressure DAO, and encodeTo
 * rescales the timestamp and pressure in place through the Scaler. downSample passes the timestamp
 * in seconds and the current pressure to Pablo, so it sees scaled values if encodeTo ran first.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo
import kotlin.jvm.Transient
import app.sensing.PressureDataCollector
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

/** A pressure sensor sample. */
data class PressureData(
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("pressure") var pressure: Float,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient
    val id: Long
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {

    override
    val collectorOrigin
        get() = PressureDataCollector::class

    override
    suspend fun persist(database: SensorEngineDatabase) {
        database.pressureDao.insertAll(arrayOf(this))
    }

    override
    fun encodeTo(encoder: Scaler) {
        timestamp = encoder.scale(encoder.scaleLong(timestamp).toDouble(), 11).toLong()
        // Pressure uses argument 16, the only field in this record with that setting.
        pressure = encoder.scale(pressure.toDouble(), 16).toFloat()
    }

    override
    /**
     * Integer milliseconds become fractional seconds, so a timestamp of 2500 reaches Pablo as 2.5,
     * and the pressure is passed on unchanged.
     */
    fun downSample(downSampler: Pablo) {
        // Pablo expects timestamp as seconds
        downSampler.processPressure(timestamp / 1000.0, pressure)
    }
}
