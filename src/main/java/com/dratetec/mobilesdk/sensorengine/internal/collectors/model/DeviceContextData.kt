/*
 * A heartbeat report of the device, built once with all its values and stored through
 * deviceContextDao until upload. Gson writes each field under its serialized name. The two nested
 * classes become nested JSON objects under on_phone_features and additional_info. The transient id
 * is skipped by Gson, which leaves out transient fields by default. timeUnixEpoch is the only var,
 * so the report time can be set again after the object is built. The battery level comes from the
 * Battery interface, which lets code that only knows Battery read it here as well. The three push
 * fields are nullable for when no push data exists.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.google.gson.annotations.SerializedName

/**
 * A heartbeat report of the device: app and SDK versions, battery, permissions and settings that
 * drive detection needs. Flags are 1 (on), 0 (off) or -1 (unknown).
 */
data class DeviceContextData(
    @field:SerializedName("app_version") val appVersion: String,
    @field:SerializedName("bar") val bar: Int,
    @field:SerializedName("battery_level") override val batteryLevel: Float,
    @field:SerializedName("reason") val reason: String,
    @field:SerializedName("powered") val powered: Int,
    @field:SerializedName("low_power_mode") val lowPowerMode: Int,
    @field:SerializedName("app_usage_perm") val appUsagePerm: Int,
    @field:SerializedName("activity_perm") val activityPerm: Int,
    @field:SerializedName("bluetooth_perm") val bluetoothPerm: Int,
    @field:SerializedName("gps_loc") val gpsLoc: Int,
    @field:SerializedName("user_notify") val userNotify: Int,
    @field:SerializedName("phone_call_perm") val phoneCallPerm: Int,
    @field:SerializedName("sms_perm") val smsPerm: Int,
    @field:SerializedName("wifi_loc") val wifiLoc: Int,
    @field:SerializedName("push_enabled") val pushEnabled: Int,
    @field:SerializedName("sdk_version") val sdkVersion: String,
    @field:SerializedName("time_unix_epoch") var timeUnixEpoch: Long,
    @field:SerializedName("time_zone") val timeZone: Long,
    @field:SerializedName("tracking_state") val trackingState: String,
    @field:SerializedName("tracking_config_version") val trackingConfigVersion: String,
    @field:SerializedName("on_phone_features") val onPhoneFeatures: OnPhoneFeatures,
    @field:SerializedName("push_id") val pushId: String?,
    @field:SerializedName("push_name") val pushName: String?,
    @field:SerializedName("push_notification_config_id") val pushNotificationConfigId: String?,
    @field:SerializedName("os_version") val osVersion: String,
    @field:SerializedName("device_model") val deviceModel: String,
    @field:SerializedName("device_type") val deviceType: String,
    @field:SerializedName("additional_info") val additionalInfo: AdditionalInfo,
    @Transient val id: Long,
) : SignificantData(), Battery, Persisted {

    // Stores this report the same way ClientEventData stores its events: it wraps itself in a
    // one-element array and passes that to the DAO's insertAll, so one call writes one row.
    override suspend fun persist(database: SensorEngineDatabase) {
        // A failure in insertAll is not caught here and reaches whoever called persist.
        database.deviceContextDao.insertAll(arrayOf(this))
    }

    /** Which sensors the phone has (sensor name to present). */
    data class OnPhoneFeatures(
        @field:SerializedName("features") val features: Map<String, Boolean>,
    )

    /** Power, permission and engine details that have no column of their own. */
    data class AdditionalInfo(
        @field:SerializedName("power_state") val powerState: Int,
        @field:SerializedName("auto_revoke_state") val autoRevokeState: Int,
        @field:SerializedName("sdk_mode") val sdkMode: String,
        @field:SerializedName("standby_bucket") val standbyBucket: Int,
        @field:SerializedName("location_accuracy_state") val locationAccuracyState: Int,
        @field:SerializedName("versions") val versions: Map<String, String>,
        @field:SerializedName("is_queued_request_recursive") val isQueuedRequestRecursive: Int,
        @field:SerializedName("is_aggressive") val isAggressive: Int,
    )
}
