package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.google.gson.annotations.SerializedName

/**
 * Data class holding the activity recognition predictions.
 */
data class ActivityRecognitionData(
    /**
     * The version of the tracking configuration model that made this prediction
     */
    @field:SerializedName("tracking_config_version")
    val version: String,

    /**
     * The predictions made by activity rec.
     */
    @field:SerializedName("predictions")
    val predictions: List<Predictions>,

    /**
     * The UTC timestamp in seconds.
     */
    @field:SerializedName("time_unix_epoch")
    val timestampSeconds: Long,

    /**
     * The state of the tracking at this timestamp.
     */
    @field:SerializedName("tracking_state")
    override var trackingState: String,

    /**
     * The battery level of the device.
     */
    @Transient
    override val batteryLevel: Float,

    @Transient
    val id: Long
) : BaseData(), Battery, PersistsState, Persisted, StateAffecting {
    /**
     * Prediction object that contains the individual activity prediction and a confidence rating.
     */
    data class Predictions(
        /**
         * The confidence value of this prediction.
         */
        @field:SerializedName("android_confidence")
        val confidence: Int,

        /**
         * The name of the activity type.
         */
        @field:SerializedName("type")
        val type: String
    )

    /**
     * Insert this activity recognition data instance into the local database.
     */
    override suspend fun persist(database: SensorEngineDatabase) {
        /**
         * Stores the whole instance, including the nested predictions list. Unlike the millisecond
         * timestamps of the sensor classes, timestampSeconds is already in seconds, so it must not
         * be divided by 1000 again.
         */
        database.activityDao.insertAll(arrayOf(this))
    }
}
