package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import serialization.FieldKey

/** The device and app configuration written at the head of a tick file. */
data class ConfigTuple(
    @field:FieldKey("time_zone") val timeZone: String,
    @field:FieldKey("app_version") val appVersion: String,
    @field:FieldKey("device") val device: DeviceTuple,
    @field:FieldKey("time_unix_epoch") val timestamp: Long,
) : Tuple()

/** The phone's build description. */
data class DeviceTuple(
    @field:FieldKey("manufacturer") val manufacturer: String,
    @field:FieldKey("brand") val brand: String,
    @field:FieldKey("hardware") val hardware: String,
    @field:FieldKey("board") val board: String,
    @field:FieldKey("device") val device: String,
    @field:FieldKey("fingerprint") val fingerprint: String,
    @field:FieldKey("tags") val tags: String,
    @field:FieldKey("sdk_int") val sdkInt: String,
    @field:FieldKey("type") val type: String,
    @field:FieldKey("display") val display: String,
    @field:FieldKey("play_services_version") val playServicesVersion: String,
)
