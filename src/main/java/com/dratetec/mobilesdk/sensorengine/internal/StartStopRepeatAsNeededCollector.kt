/*
 * Turns one collector state into counted emissions: a single emission when not driving, or
 * repeated emissions while driving.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StartStopTupleConfiguration
import kotlinx.coroutines.flow.FlowCollector
import com.dratetec.mobilesdk.sensorengine.internal.StartStopTupleCollector.CollectorState

/**
 * Emits the state once with count 1, or, while driving, periodically with an increasing count.
 */
internal class StartStopRepeatAsNeededCollector(private val config: StartStopTupleConfiguration) {

    suspend operator fun invoke(flow: FlowCollector<Pair<CollectorState, Int>>, collectorState: CollectorState) {
        if (collectorState.isDriving) {
            var count = 1
            // Each run of the block emits the current count and then increments it, so the
            // emissions carry 1, 2, 3, and so on.
            runPeriodic(0L, config.startTickWritingInterval) {
                flow.emit(Pair(collectorState, count++))
            }
        } else {
            flow.emit(Pair(collectorState, 1))
        }
    }
}
