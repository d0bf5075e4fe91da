package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** The Wi-Fi network the phone is on (null when none), its access point and signal strength. */
data class WifiInfoTuple(
    @field:SerializedName("ssid") val ssid: String?,
    @field:SerializedName("bssid") val bssid: String?,
    @field:SerializedName("rssi") val rssi: Int,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
) : Tuple()

/** The access points of one Wi-Fi scan. */
data class WifiScanListTuple(
    @field:SerializedName("access_points") val accessPoints: List<String>,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
) : Tuple()
