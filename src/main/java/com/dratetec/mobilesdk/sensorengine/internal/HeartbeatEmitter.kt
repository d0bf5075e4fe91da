/*
 * A suspending action that emits the string "heartbeat" to its collector each time it is invoked.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

class HeartbeatEmitter(
    private val downstream: FlowCollector<String>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        downstream.emit("heartbeat")
    }
}
