/*
 * One change of the call state for the tick file, with its epoch time.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.google.gson.annotations.SerializedName

/** A change of the phone's call state. */
data class TelephoneTuple(
    @field:SerializedName("event") val event: TelephoneEvent,
    @field:SerializedName("time_unix_epoch") val timestamp: Long,
) : Tuple() {
    /**
     * Gson writes the constant's name, for example CALL_STATE_RINGING.
     */
    enum class TelephoneEvent { CALL_STATE_IDLE, CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_UNAVAILABLE }
}
