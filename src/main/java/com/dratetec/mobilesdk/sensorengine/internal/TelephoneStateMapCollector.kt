package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.TelephoneTuple
import app.sensing.TosCheckChangeListener
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the telephone state map.
 * Maps a call state int to a TelephoneEvent then emits it downstream.
 */
internal class TelephoneStateMapCollector<T>(
    private val downstream: FlowCollector<TelephoneTuple.TelephoneEvent>,
    private val mapper: TosCheckChangeListener
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null or non-numeric value fails this cast. toInt truncates, so 2.7 becomes 2
        // (OFFHOOK). A Long outside Int range wraps first.
        val state = (value as Number).toInt()
        val event = when (state) {
            0 -> TelephoneTuple.TelephoneEvent.CALL_STATE_IDLE
            1 -> TelephoneTuple.TelephoneEvent.CALL_STATE_RINGING
            2 -> TelephoneTuple.TelephoneEvent.CALL_STATE_OFFHOOK
            else -> TelephoneTuple.TelephoneEvent.CALL_STATE_UNAVAILABLE
        }
        downstream.emit(event)
    }
}
