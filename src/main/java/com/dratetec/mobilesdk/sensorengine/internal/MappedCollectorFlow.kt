package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.AudioStateFlowSource
import app.sensing.OsAudioState
import app.sensing.PhoneStateFlowSource
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps the source's values to the collector's data: mode 0 maps phone infraction values
 * of a [PhoneStateFlowSource], any other mode the audio snapshots of an [AudioStateFlowSource].
 */
internal class MappedCollectorFlow(
    private val source: Flow<*>,
    private val mapper: BaseCollector<*>,
    private val mode: Int,
) : Flow<BaseData> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<BaseData>) {
        // The mapper must match the mode, or the cast throws when collection starts.
        when (mode) {
            0 -> (source as Flow<Int>).collect(PhoneInfractionMapper(collector, mapper as PhoneStateFlowSource))
            else -> (source as Flow<OsAudioState>).collect(AudioStateMapper(collector, mapper as AudioStateFlowSource))
        }
    }

    /** Maps each phone infraction value to a PHONE_CALL [InfractionData] stamped at emission. */
    class PhoneInfractionMapper(
        private val downstream: FlowCollector<InfractionData>,
        private val source: PhoneStateFlowSource,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val currentTime = source.timeProvider.currentTimeMillis()
            downstream.emit(
                InfractionData(currentTime, source.timeProvider.getOffset(currentTime), "PHONE_CALL", value, "UNKNOWN", 0L)
            )
        }
    }
}
