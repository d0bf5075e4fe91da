/*
 * Carries one location fix together with battery, power, Wi-Fi, audio and network context, which
 * Gson serializes under the keys shown. persist stores the fix through the location DAO unless its
 * timestamp is zero. encodeTo overwrites the timestamp and the float measurements in place through
 * the Scaler, and leaves the coordinates, altitude and string fields as they are. Because the
 * fields are replaced rather than copied, a second call to encodeTo rescales values that are
 * already scaled.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlin.jvm.Transient
import kotlin.reflect.KClass
import app.sensing.LocationFlowSource
import app.sensing.Scaler
import app.sensing.SensorLogger
import com.google.gson.annotations.SerializedName

/** A location fix together with the device state recorded alongside it. */
data class LocationData(
    @field:SerializedName("altitude") val altitude: Double,
    @field:SerializedName("battery_level") override var batteryLevel: Float,
    @field:SerializedName("course") var course: Float,
    @field:SerializedName("horizontal_accuracy") var horizontalAccuracy: Float,
    @field:SerializedName("latitude") val latitude: Double,
    @field:SerializedName("longitude") val longitude: Double,
    @field:SerializedName("powered") val powered: Int,
    @field:SerializedName("speed") var speed: Float,
    @field:SerializedName("source") val source: String,
    @field:SerializedName("time_unix_epoch") override var timestamp: Long,
    @field:SerializedName("time_zone") val timeZone: Int,
    @field:SerializedName("vertical_accuracy") var verticalAccuracy: Float,
    @field:SerializedName("wifi_state") val wifiState: Int,
    @field:SerializedName("audio_context") val audioContext: String,
    @field:SerializedName("network") val network: String,
    @field:SerializedName("tracking_config_version") val version: String,
    @field:SerializedName("tracking_state") override var trackingState: String,
    @Transient
    val id: Long
) : BaseData(), Battery, UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, StateAffecting {

    /**
     * Marked transient, so Gson leaves it out of the payload. It defaults to LocationFlowSource,
     * but as a var it can be set to another collector class.
     */
    @Transient
    override var collectorOrigin: KClass<out BaseCollector<*>> = LocationFlowSource::class

    override
    suspend fun persist(database: SensorEngineDatabase) {
        // A fix whose timestamp is 0 is only logged at debug level and is never inserted, so such
        // rows never reach the location table.
        when (timestamp) {
            0L -> SensorLogger.debug("LocationData", "Gps timestamp zero", emptyMap(), null)
            else -> database.locationDao.insertAll(arrayOf(this))
        }
    }

    override
    fun encodeTo(encoder: Scaler) {
        // The timestamp first goes through scaleLong, and that result is scaled again with
        // argument 11, the same step each record type here applies to its time.
        timestamp = encoder.scale(encoder.scaleLong(timestamp).toDouble(), 11).toLong()
        course = encoder.scale(course.toDouble(), 10).toFloat()
        batteryLevel = encoder.scale(batteryLevel.toDouble(), 10).toFloat()

        // Both accuracy fields use argument 4, unlike the 10 used for course, battery level and
        // speed.
        horizontalAccuracy = encoder.scale(horizontalAccuracy.toDouble(), 4).toFloat()
        speed = encoder.scale(speed.toDouble(), 10).toFloat()

        verticalAccuracy = encoder.scale(verticalAccuracy.toDouble(), 4).toFloat()
    }
}
