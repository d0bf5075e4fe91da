/*
 * Holds one battery-trigger event with two timestamps: timestamp, serialized as reported_time, and
 * systemTimestamp, serialized as time_unix_epoch. The unprocessed-timestamp accessors only read
 * and replace timestamp, so systemTimestamp keeps its original value until encodeTo runs.
 * batteryLevel and id are @Transient, so Gson leaves them out even though Battery exposes
 * batteryLevel. persist writes the event as a single row through significantMotionDao.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

import com.google.gson.annotations.SerializedName

import app.sensing.BatteryTriggerCollector
import app.sensing.Scaler

import kotlin.reflect.KClass

/**
 * Represents a single data point reported by the battery trigger collector, [BatteryTriggerCollector]
 *
 * @property [batteryLevel] the battery level recorded when this data was reported
 */
data class SignificantMotionData(
    @SerializedName("reported_time")
    override var timestamp: Long,
    @SerializedName("time_unix_epoch")
    var systemTimestamp: Long,
    @Transient
    override val batteryLevel: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long
) : BaseData(), Battery, PersistsState, Persisted, UnprocessedTimestampData, StateAffecting, FixedFloatEncodable {

    override val collectorOrigin: KClass<out BaseCollector<*>>
        get() = BatteryTriggerCollector::class

    override suspend fun persist(database: SensorEngineDatabase) {
        database.significantMotionDao.insertAll(arrayOf(this))
    }

    override val unprocessedTimestamp: Long
        get() = timestamp

    override fun setUnprocessedTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    override fun encodeTo(encoder: Scaler) {
        // Only the two timestamps are encoded, both the same way. batteryLevel is a val and is
        // never rescaled here.
        systemTimestamp = encoder.scale(encoder.scaleLong(systemTimestamp), 11).toLong()
        timestamp = encoder.scale(encoder.scaleLong(timestamp), 11).toLong()
    }
}
