/*
 * Carries one gyroscope sample, made of three axis readings with a timestamp and tracking state.
 * It persists through the gyroscope DAO, is passed to the Pablo down sampler, and is encoded in
 * place by a Scaler. Because encodeTo overwrites the timestamp and all three axes, a later
 * downSample call works on scaled values rather than raw ones.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlin.reflect.KClass
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo
import app.sensing.GyroscopeCollector
import app.sensing.Scaler
import com.google.gson.annotations.SerializedName

@Suppress("Unused")   
data class GyroscopeData(
    @SerializedName("time_unix_epoch") override var timestamp: Long,
    @SerializedName("gyro_x") var xGyroscope: Float,
    @SerializedName("gyro_y") var yGyroscope: Float,
    @SerializedName("gyro_z") var zGyroscope: Float,
    @SerializedName("tracking_state") override var trackingState: String,
    @Transient val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable,
    DownSampled {

    override suspend fun persist(database: SensorEngineDatabase) {
        database.gyroscopeDao.insertAll(arrayOf(this))
    }

    override fun downSample(downSampler: Pablo) {
        // The Double divisor keeps sub-second precision, so 2_500 ms reaches the down sampler as
        // 2.5 s.
        downSampler.processGyroscope(
            // Timestamp is in milliseconds, the down sampler takes seconds
            (timestamp / 1_000.0),
            xGyroscope, yGyroscope, zGyroscope
        )
    }

    override fun encodeTo(encoder: Scaler) {
        timestamp = encoder.scale(
            encoder.scaleLong(timestamp).toDouble(),
            11
        ).toLong()
        // Each axis is scaled with 10 and narrowed back to Float, which replaces the raw reading.
        xGyroscope = encoder.scale(xGyroscope.toDouble(), 10).toFloat()
        yGyroscope = encoder.scale(yGyroscope.toDouble(), 10).toFloat()
        zGyroscope = encoder.scale(zGyroscope.toDouble(), 10).toFloat()
    }

    override val collectorOrigin: KClass<out BaseCollector<*>> get() = GyroscopeCollector::class
}
