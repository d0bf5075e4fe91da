package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import serialization.FieldKey

/**
 * A heartbeat report of the device: app and SDK versions, battery, permissions and settings that
 * drive detection needs. Flags are 1 (on), 0 (off) or -1 (unknown).
 */
data class DeviceContextData(
    @field:FieldKey("app_version") val appVersion: String,
    @field:FieldKey("bar") val bar: Int,
    @field:FieldKey("battery_level") override val batteryLevel: Float,
    @field:FieldKey("reason") val reason: String,
    @field:FieldKey("powered") val powered: Int,
    @field:FieldKey("low_power_mode") val lowPowerMode: Int,
    @field:FieldKey("app_usage_perm") val appUsagePerm: Int,
    @field:FieldKey("activity_perm") val activityPerm: Int,
    @field:FieldKey("bluetooth_perm") val bluetoothPerm: Int,
    @field:FieldKey("gps_loc") val gpsLoc: Int,
    @field:FieldKey("user_notify") val userNotify: Int,
    @field:FieldKey("phone_call_perm") val phoneCallPerm: Int,
    @field:FieldKey("sms_perm") val smsPerm: Int,
    @field:FieldKey("wifi_loc") val wifiLoc: Int,
    @field:FieldKey("push_enabled") val pushEnabled: Int,
    @field:FieldKey("sdk_version") val sdkVersion: String,
    @field:FieldKey("time_unix_epoch") var timeUnixEpoch: Long,
    @field:FieldKey("time_zone") val timeZone: Long,
    @field:FieldKey("tracking_state") val trackingState: String,
    @field:FieldKey("tracking_config_version") val trackingConfigVersion: String,
    @field:FieldKey("on_phone_features") val onPhoneFeatures: OnPhoneFeatures,
    @field:FieldKey("push_id") val pushId: String?,
    @field:FieldKey("push_name") val pushName: String?,
    @field:FieldKey("push_notification_config_id") val pushNotificationConfigId: String?,
    @field:FieldKey("os_version") val osVersion: String,
    @field:FieldKey("device_model") val deviceModel: String,
    @field:FieldKey("device_type") val deviceType: String,
    @field:FieldKey("additional_info") val additionalInfo: AdditionalInfo,
    @Transient val id: Long,
) : SignificantData(), Battery, Persisted {

    override suspend fun persist(database: SensorEngineDatabase) {
        database.deviceContextDao.insertAll(arrayOf(this))
    }

    /** Which sensors the phone has (sensor name to present). */
    data class OnPhoneFeatures(
        @field:FieldKey("features") val features: Map<String, Boolean>,
    )

    /** Power, permission and engine details that have no column of their own. */
    data class AdditionalInfo(
        @field:FieldKey("power_state") val powerState: Int,
        @field:FieldKey("auto_revoke_state") val autoRevokeState: Int,
        @field:FieldKey("sdk_mode") val sdkMode: String,
        @field:FieldKey("standby_bucket") val standbyBucket: Int,
        @field:FieldKey("location_accuracy_state") val locationAccuracyState: Int,
        @field:FieldKey("versions") val versions: Map<String, String>,
        @field:FieldKey("is_queued_request_recursive") val isQueuedRequestRecursive: Int,
        @field:FieldKey("is_aggressive") val isAggressive: Int,
    )
}
