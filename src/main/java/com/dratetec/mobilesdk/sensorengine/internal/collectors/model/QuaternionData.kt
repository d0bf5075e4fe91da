/*
 * Holds one orientation sample as a quaternion (w, x, y, z), along with a millisecond timestamp
 * and a tracking state. A caller can replace the timestamp, pass the sample to a down-sampler,
 * store it as a single row through quaternionDao, and finally rewrite it in place with encodeTo.
 * encodeTo overwrites the fields, so any step that reads them afterward sees the encoded values,
 * not the raw ones.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.recording.pablo.Pablo

import com.google.gson.annotations.SerializedName

import app.sensing.OrientationCollector
import app.sensing.Scaler

import kotlin.reflect.KClass

/**
 * Represents a single data point reported by the orientation collector, [OrientationCollector].
 *
 * @property [timestamp] the timestamp (in milliseconds) for when this data was reported
 */
data class QuaternionData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("q_w")
    var w: Float,
    @SerializedName("q_x")
    var x: Float,
    @SerializedName("q_y")
    var y: Float,
    @SerializedName("q_z")
    var z: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {

    /**
     * Lets a caller assign this point to a different collector. Without this call, collectorOrigin
     * reports OrientationCollector, and the value is never written to Gson output.
     */
    fun setCollectorOrigin(collectorOrigin: KClass<out BaseCollector<*>>) {
        this.origin = collectorOrigin
    }

    // Collector this data point came from; not serialized
    @Transient
    private var origin: KClass<out BaseCollector<*>> = OrientationCollector::class
    override val collectorOrigin: KClass<out BaseCollector<*>> get() = origin

    override suspend fun persist(database: SensorEngineDatabase) {
        database.quaternionDao.insertAll(arrayOf(this))
    }

    override val unprocessedTimestamp: Long
        get() = timestamp

    override fun setUnprocessedTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    override fun downSample(downSampler: Pablo) {
        // Dividing by the Double 1E3 keeps the fraction, so a timestamp of 1500 ms is passed as
        // 1.5 seconds instead of being truncated to 1.
        downSampler.processQuaternion(
            timestamp = timestamp / 1E3,
            w = w.toDouble(),
            x = x.toDouble(),
            y = y.toDouble(),
            z = z.toDouble(),
        )
    }

    override fun encodeTo(encoder: Scaler) {
        // The timestamp goes through scaleLong before scale and is then truncated back to Long.
        // Each component is widened to Double, scaled with a second argument of 16, and narrowed
        // back to Float, so nothing finer than Float precision survives.
        timestamp = encoder.scale(encoder.scaleLong(timestamp), 11).toLong()
        x = encoder.scale(x.toDouble(), 16).toFloat()
        y = encoder.scale(y.toDouble(), 16).toFloat()
        z = encoder.scale(z.toDouble(), 16).toFloat()
        w = encoder.scale(w.toDouble(), 16).toFloat()
    }
}
