package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo
import kotlin.reflect.KClass
import app.sensing.CalibratedMagnetometerCollector
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

/**
 * A calibrated magnetometer sample. Unlike the accelerometer sample, it also carries a sensor
 * accuracy, which is passed to down sampling but never encoded.
 */
data class CalibratedMagnetometerData(
    /**
     * Associated accuracy of the sensor.
     */
    @field:SerializedName("accuracy")
    val accuracy: Int,

    /**
     * The x value of the calibrated magnetometer data.
     */
    @field:SerializedName("mag_x")
    var xMag: Float,

    /**
     * The y value of the calibrated magnetometer data.
     */
    @field:SerializedName("mag_y")
    var yMag: Float,

    /**
     * The z value of the calibrated magnetometer data.
     */
    @field:SerializedName("mag_z")
    var zMag: Float,

    /**
     * The timestamp of the calibrated magnetometer data.
     */
    @field:SerializedName("time_unix_epoch")
    override var timestamp: Long,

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
        get() = CalibratedMagnetometerCollector::class


    /**
     * Insert this calibrated magnetometer data instance into the local database.
     */
    override suspend fun persist(database: SensorEngineDatabase) {
        // Inserts the current field values, so encoded axes are stored if encodeTo ran
        // first.
        database.calibratedMagnetometerDao.insertAll(arrayOf(this))
    }

    /**
     * Pass the calibrated mag collection into down sampling algorithm
     */
    override fun downSample(downSampler: Pablo) = downSampler.processCalibratedMagnetometer(timestamp / 1000.0,
        xMag, yMag, zMag, accuracy)

    /**
     * Encode the timestamp and the x, y and z values with the given encoder.
     */
    override fun encodeTo(encoder: Scaler) {
        // Rewrites the fields in place, so a second call encodes already encoded values. The
        // timestamp is encoded with 11 and the axes with 10. Accuracy stays an Int and is left
        // untouched.
        timestamp = encoder.scale(encoder.scaleLong(timestamp), 11).toLong()
        // Each axis is widened to Double for the encoder and narrowed back to Float.
        xMag = encoder.scale(xMag.toDouble(), 10).toFloat()
        yMag = encoder.scale(yMag.toDouble(), 10).toFloat()
        zMag = encoder.scale(zMag.toDouble(), 10).toFloat()
    }
}
