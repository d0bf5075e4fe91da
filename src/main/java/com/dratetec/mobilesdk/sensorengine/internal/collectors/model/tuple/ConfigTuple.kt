package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** The device and app configuration written at the head of a tick file. */
data class ConfigTuple(
    @field:SerializedName("time_zone") val timeZone: String,
    @field:SerializedName("app_version") val appVersion: String,
    @field:SerializedName("device") val device: DeviceTuple,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
) : Tuple()

/** The phone's build description. */
data class DeviceTuple(
    @field:SerializedName("manufacturer") val manufacturer: String,
    @field:SerializedName("brand") val brand: String,
    @field:SerializedName("hardware") val hardware: String,
    @field:SerializedName("board") val board: String,
    @field:SerializedName("device") val device: String,
    @field:SerializedName("fingerprint") val fingerprint: String,
    @field:SerializedName("tags") val tags: String,
    @field:SerializedName("sdk_int") val sdkInt: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("display") val display: String,
    @field:SerializedName("play_services_version") val playServicesVersion: String,
)
