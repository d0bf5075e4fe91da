/*
 * Exposes a flow of triggers, each carrying an AppEventType reason and optional push data.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.Flow

interface Heartbeat {
    fun triggers(): Flow<HeartbeatTrigger>

    data class HeartbeatTrigger(
        val reason: AppEventType,
        val pushData: Any? = null
    )
}
