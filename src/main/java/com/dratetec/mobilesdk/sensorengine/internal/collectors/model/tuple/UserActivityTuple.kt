package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** One activity Play Services detected, with its confidence (0 to 100). */
data class UserActivityTuple(
    @field:SerializedName("activity") val activityType: DetectedActivityType,
    @field:SerializedName("confidence") val confidence: Int,
    @field:SerializedName("time_unix_epoch") val timestampMillis: Long,
) : Tuple()
