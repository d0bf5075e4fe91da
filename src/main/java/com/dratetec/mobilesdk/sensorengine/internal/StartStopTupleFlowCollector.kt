/*
 * Turns a flow of collector-state and number pairs into tuples for a downstream collector. For
 * each pair it emits the current config tuple, then a start/stop tuple. Config, time and count are
 * all read from tupleSource at the moment of emission.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartStopTupleFlowCollector(
    private val sourceFlow: Flow<Pair<StartStopTupleCollector.CollectorState, Number>>,
    private val tupleSource: StartStopTupleCollector
) {
    suspend fun collectInto(collector: FlowCollector<BaseData>) {
        sourceFlow.collect {
            // Every start/stop tuple is preceded by the current config tuple.
            val configTuple = tupleSource.configTupleProvider.config
            collector.emit(configTuple)
            // Recording level is HIGH only when isHighRecording is set, and the method is always
            // AUTOMATIC. The number is truncated by toInt, so 3.9 becomes 3.
            val startStopTuple = StartStopTuple(
                it.first.name,
                if (it.first.isHighRecording) StartStopTuple.RecordingLevel.HIGH else StartStopTuple.RecordingLevel.LOW,
                StartStopTuple.DriveStartStopMethod.AUTOMATIC,
                it.first.startValue,
                it.first.stopValue,
                tupleSource.timeProvider.currentTime(),
                it.second.toInt(),
                tupleSource.timeProvider.count
            )
            collector.emit(startStopTuple)
        }
    }
}
