package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.IScreenStateMapper
import app.sensing.ITosCheck
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.TelephoneTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The mapper must implement the interface matching kind; otherwise the cast throws when collection
 * starts.
 */
class MappedFlow<T>(
    private val source: Flow<T>,
    private val mapper: BaseCollector<*>,
    private val kind: Int
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Kind 0 maps screen state events; every other kind maps ToS check events.
        when (kind) {
            0 -> source.collect(ScreenStateMapper(collector, mapper as IScreenStateMapper))
            else -> source.collect(TosCheckMapper(collector, mapper as ITosCheck))
        }
    }

    class ScreenStateMapper<T>(
        private val downstream: FlowCollector<T>,
        private val screenState: IScreenStateMapper
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // Every value must be a UiTuple.UiEvent, or this cast throws.
            val event = (value as UiTuple.UiEvent)
            // The timestamp is taken when the value is mapped, not when the event happened.
            val messgae = UiTuple(
                screenState.timeProvider.now(),
                event
            )
            downstream.emit(messgae as T)
        }
    }

    class TosCheckMapper<T>(
        private val downstream: FlowCollector<T>,
        private val tosCheck: ITosCheck
    ) : FlowCollector<T> {

        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: T) {
            // Every value must be a TelephoneTuple.TelephoneEvent, or this cast throws.
            val event = (value as TelephoneTuple.TelephoneEvent)
            downstream.emit(TelephoneTuple(event, tosCheck.timeProvider.now()) as T)
        }
    }
}
