/*
 * Holds one user-acceleration sample (x, y, z), along with a millisecond timestamp and a tracking
 * state, and is always attributed to UserAccelerationCollector. A caller can swap the timestamp,
 * pass the sample to the down-sampler in seconds, store it as one row through userAccelerationDao,
 * and then overwrite it with encodeTo. encodeTo changes all four numeric fields, so calling
 * downSample or persist after it uses the encoded values.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo

import com.google.gson.annotations.SerializedName

import app.sensing.Scaler
import app.sensing.UserAccelerationCollector

import kotlin.reflect.KClass

/**
 * Represents a single data point reported by the user acceleration collector, [UserAccelerationCollector]
 */
data class UserAccelerationData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("accel_x")
    var xAccel: Float,
    @SerializedName("accel_y")
    var yAccel: Float,
    @SerializedName("accel_z")
    var zAccel: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {

    override val collectorOrigin: KClass<out BaseCollector<*>>
        get() = UserAccelerationCollector::class

    override suspend fun persist(database: SensorEngineDatabase) {
        database.userAccelerationDao.insertAll(arrayOf(this))
    }

    override val unprocessedTimestamp: Long
        get() = timestamp

    /**
     * Replaces the timestamp that downSample and encodeTo read.
     */
    override fun setUnprocessedTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    override fun downSample(downSampler: Pablo) {
        // Dividing by the Double 1E3 keeps the fraction, so 2500 ms is passed as 2.5 seconds. Each
        // axis is widened from Float to Double.
        downSampler.processUserAcceleration(
            timestamp = timestamp / 1E3,
            x = xAccel.toDouble(),
            y = yAccel.toDouble(),
            z = zAccel.toDouble(),
        )
    }

    override fun encodeTo(encoder: Scaler) {
        // As in the other data classes, the timestamp goes through scaleLong and then scale. The
        // three axes are scaled directly with a second argument of 10, which is lower than the 16
        // used for quaternion components.
        timestamp = encoder.scale(encoder.scaleLong(timestamp), 11).toLong()

        xAccel = encoder.scale(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.scale(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.scale(zAccel.toDouble(), 10).toFloat()
    }
}
