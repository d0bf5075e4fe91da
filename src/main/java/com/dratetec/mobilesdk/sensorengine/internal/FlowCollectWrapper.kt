package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRecognitionFlow
import app.sensing.ActivityUpdatesProvider
import app.sensing.DisplayStateFlowProvider
import app.sensing.LocationEventFlow
import app.sensing.WifiTupleFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that applies one of several collect operators to the source flow.
 * mode 0–4 select the downstream collector, any other mode uses DriveStateMapCollector.
 */
internal class FlowCollectWrapper(
    private val sourceFlow: Flow<*>,
    private val mapper: BaseCollector<*>,
    private val mode: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // mode must match mapper's type. For example, mode 2 needs a WifiTupleFlow, or the cast
        // throws ClassCastException. Every value outside 0–4, including negatives, is treated as a
        // StartStopTupleCollector.
        when (mode) {
            0 -> (sourceFlow as Flow<Any?>).collect(UserActivityTransitionMapCollector<Any?>(collector, mapper as ActivityUpdatesProvider))
            1 -> (sourceFlow as Flow<Any?>).collect(ActivityRecognitionMapCollector(collector, mapper as ActivityRecognitionFlow))
            2 -> (sourceFlow as Flow<String?>).collect(WifiInfoMapCollector(collector, mapper as WifiTupleFlow))
            3 -> (sourceFlow as Flow<Any?>).collect(LocationTupleMapper<Any?>(collector, mapper as LocationEventFlow))
            4 -> (sourceFlow as Flow<Any?>).collect(ScreenUnlockInfractionCollector<Any?>(collector, mapper as DisplayStateFlowProvider))
            else -> (sourceFlow as Flow<Any?>).collect(DriveStateMapCollector<Any?>(collector, mapper as StartStopTupleCollector))
        }
    }
}
