/*
 * Turns a configured state into commands. A non-driving state emits "stop". A driving state emits
 * "start", then hands a HeartbeatEmitter to runPeriodic, with heartbeatDurationMillis passed for
 * both timing arguments.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

import app.sensing.ConfiguredState
import app.sensing.WifiInfoTupleConfiguration

class RepeatAsNeededCollector(private val config: WifiInfoTupleConfiguration) {

    suspend operator fun invoke(collector: FlowCollector<String>, state: ConfiguredState) {
        if (!state.isDriving) {
            collector.emit("stop")
        } else {
            collector.emit("start")
            runPeriodic(
                config.heartbeatDurationMillis,
                config.heartbeatDurationMillis,
                HeartbeatEmitter(collector)
            )
        }
    }
}
