package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import serialization.FieldKey

/** The Wi-Fi network the phone is on (null when none), its access point and signal strength. */
data class WifiInfoTuple(
    @field:FieldKey("ssid") val ssid: String?,
    @field:FieldKey("bssid") val bssid: String?,
    @field:FieldKey("rssi") val rssi: Int,
    @field:FieldKey("time_unix_epoch") val timestamp: Long,
) : Tuple()

/** The access points of one Wi-Fi scan. */
data class WifiScanListTuple(
    @field:FieldKey("access_points") val accessPoints: List<String>,
    @field:FieldKey("time_unix_epoch") val timestamp: Long,
) : Tuple()
