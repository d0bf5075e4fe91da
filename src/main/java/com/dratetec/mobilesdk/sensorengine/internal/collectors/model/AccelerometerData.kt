package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo
import kotlin.reflect.KClass
import app.sensing.AccelerometerCollector
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

/**
 * Data class for the accelerometer data.
 * Contains the timestamp and the x, y, and z values of the accelerometer.
 */
data class AccelerometerData(
    /**
     * The timestamp of the accelerometer data in milliseconds.
     */
    @field:SerializedName("time_unix_epoch")
    override var timestamp: Long,

    /**
     * The x value of the accelerometer data.
     */
    @field:SerializedName("accel_x")
    var xAccel : Float,

    /**
     * The y value of the accelerometer data.
     */
    @field:SerializedName("accel_y")
    var yAccel : Float,

    /**
     * The z value of the accelerometer data.
     */
    @field:SerializedName("accel_z")
    var zAccel : Float,

    /**
     * The state of the tracking at this timestamp.
     */
    @field:SerializedName("tracking_state")
    override var trackingState: String,

    @Transient
    val id: Long
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {
    /**
     * The collector class for this data class.
     */
    override val collectorOrigin: KClass<out BaseCollector<*>>
        get() = AccelerometerCollector::class


    /**
     * Insert this accelerometer data instance into the local database.
     */
    override suspend fun persist(database: SensorEngineDatabase) {
        // Inserts the current field values. If encodeTo has already run on this instance,
        // the encoded values are what get stored.
        database.accelerometerDao.insertAll(arrayOf(this))
    }

    /**
     * Pass the accel collection into down sampling algorithm
     */
    override fun downSample(downSampler: Pablo) = downSampler.processAccelerometer(timestamp / 1000.0,
        xAccel, yAccel, zAccel)

    /**
     * Encode the timestamp and the x, y and z values with the given encoder.
     */
    override fun encodeTo(encoder: Scaler) {
        // Overwrites the fields in place, so calling this twice encodes values that are already
        // encoded. The timestamp goes through scaleLong and is encoded with 11, while each axis
        // uses 10.
        timestamp = encoder.scale(encoder.scaleLong(timestamp), 11).toLong()
        // The Float is widened to Double for the encoder and narrowed back to Float, so the stored
        // value is the encoded value.
        xAccel = encoder.scale(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.scale(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.scale(zAccel.toDouble(), 10).toFloat()
    }
}
