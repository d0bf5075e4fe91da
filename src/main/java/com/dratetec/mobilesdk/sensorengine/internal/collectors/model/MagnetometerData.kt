/*
 * Represents one uncalibrated magnetometer reading with per-axis bias and an accuracy value,
 * serialized by Gson under the keys shown. persist inserts it through the magnetometer DAO.
 * encodeTo overwrites the timestamp and the six axis and bias floats in place through the Scaler.
 * downSample hands the current field values to Pablo's raw magnetometer processor, so if encodeTo
 * has already run, Pablo receives the scaled values rather than the raw ones.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo
import kotlin.jvm.Transient
import app.sensing.MagnetometerCollector
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

/** A raw magnetometer sample with its bias values. */
data class MagnetometerData(
    @field:SerializedName("accuracy") val accuracy: Int,
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("bias_x") var xBias: Float,
    @field:SerializedName("bias_y") var yBias: Float,
    @field:SerializedName("bias_z") var zBias: Float,
    @field:SerializedName("mag_x") var xUncalibrated: Float,
    @field:SerializedName("mag_y") var yUncalibrated: Float,
    @field:SerializedName("mag_z") var zUncalibrated: Float,
    @field:SerializedName("computed_bias") val computedBias: Int,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient
    val id: Long
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {

    /**
     * A computed getter with no backing field, so it never enters the serialized data and always
     * reports MagnetometerCollector.
     */
    override
    val collectorOrigin
        get() = MagnetometerCollector::class

    override
    suspend fun persist(database: SensorEngineDatabase) {
        database.magnetometerDao.insertAll(arrayOf(this))
    }

    override
    fun encodeTo(encoder: Scaler) {
        timestamp = encoder.scale(encoder.scaleLong(timestamp).toDouble(), 11).toLong()
        // All six axis and bias values share argument 10, while accuracy and computedBias are
        // integers and stay untouched.
        xUncalibrated = encoder.scale(xUncalibrated.toDouble(), 10).toFloat()
        yUncalibrated = encoder.scale(yUncalibrated.toDouble(), 10).toFloat()
        zUncalibrated = encoder.scale(zUncalibrated.toDouble(), 10).toFloat()
        xBias = encoder.scale(xBias.toDouble(), 10).toFloat()
        yBias = encoder.scale(yBias.toDouble(), 10).toFloat()
        zBias = encoder.scale(zBias.toDouble(), 10).toFloat()
    }

    override
    /**
     * Dividing by 1000.0 yields fractional seconds; for example, a timestamp of 12345 becomes
     * 12.345. The arguments go as x, y, z uncalibrated, then accuracy and computedBias, then x, y,
     * z bias.
     */
    fun downSample(downSampler: Pablo) {
        // Pablo expects timestamp as seconds
        downSampler.processRawMagnetometer(timestamp / 1000.0, xUncalibrated, yUncalibrated, zUncalibrated, accuracy, computedBias, xBias, yBias, zBias)
    }
}
