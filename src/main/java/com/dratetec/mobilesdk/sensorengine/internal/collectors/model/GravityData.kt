/*
 * Carries one gravity sample, made of three axis values plus a timestamp and tracking state. It
 * can be saved through the gravity DAO, fed to the Pablo down sampler, or encoded in place by a
 * Scaler. downSample reads the current fields, so it only sees raw values if it is called before
 * encodeTo, which overwrites the timestamp and all three axes.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlin.reflect.KClass
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo
import app.sensing.GravityDataCollector
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

@Suppress("Unused")
data class GravityData(
    @SerializedName("time_unix_epoch") override var timestamp: Long,
    @SerializedName("accel_x") var xAccel: Float,
    @SerializedName("accel_y") var yAccel: Float,
    @SerializedName("accel_z") var zAccel: Float,
    @SerializedName("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable,
    DownSampled {
    override suspend fun persist(database: SensorEngineDatabase) {
        database.gravityDao.insertAll(arrayOf(this))
    }

    override fun downSample(downSampler: Pablo) {
        // Dividing by the Double 1_000.0 keeps the fraction, so 12_345 ms becomes 12.345 s rather
        // than 12.
        downSampler.processGravity(
            // Timestamp is in milliseconds, the down sampler takes seconds
            (timestamp / 1_000.0),
            xAccel, yAccel, zAccel
        )
    }

    override fun encodeTo(encoder: Scaler) {
        timestamp = encoder.scale(
            encoder.scaleLong(timestamp).toDouble(),
            11
        ).toLong()
        xAccel = encoder.scale(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.scale(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.scale(zAccel.toDouble(), 10).toFloat()
    }

    /**
     * Names GravityDataCollector as the source class of this record.
     */
    override val collectorOrigin: KClass<out BaseCollector<*>> get() = GravityDataCollector::class
}
