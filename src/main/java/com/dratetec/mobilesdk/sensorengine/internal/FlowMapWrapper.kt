package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.CarModeFlowSource
import app.sensing.TosCheckChangeListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that applies one of two map operators to the source flow.
 * mode 0 maps telephone call states, any other mode uses AndroidAutoConnectedMapper.
 */
internal class FlowMapWrapper(
    private val sourceFlow: Flow<*>,
    private val mapper: BaseCollector<*>,
    private val mode: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // mode must match mapper's type. A mismatch fails the cast with ClassCastException when
        // collection starts. Any nonzero mode, including negatives, takes the second branch.
        when (mode) {
            0 -> (sourceFlow as Flow<Any?>).collect(TelephoneStateMapCollector<Any?>(collector, mapper as TosCheckChangeListener))
            else -> (sourceFlow as Flow<Any?>).collect(AndroidAutoConnectedMapper<Any?>(collector, mapper as CarModeFlowSource))
        }
    }
}
