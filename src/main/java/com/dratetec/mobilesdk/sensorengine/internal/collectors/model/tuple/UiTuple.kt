/*
 * One screen and lock event for the tick file, with its epoch time.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** A screen on/off and lock/unlock event. */
data class UiTuple(
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
    @field:SerializedName("event") val event: UiEvent,
) : Tuple() {
    /**
     * Each constant joins a screen state and a lock state; its name is the value written.
     */
    enum class UiEvent { SCREEN_ON_LOCKED, SCREEN_ON_UNLOCKED, SCREEN_OFF_LOCKED, SCREEN_OFF_UNLOCKED }
}
