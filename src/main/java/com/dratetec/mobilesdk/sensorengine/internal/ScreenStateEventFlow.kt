/*
 * Turns each screen state from the upstream flow into one of four UI events, chosen from the
 * screen-on and locked flags. Collecting this flow collects the upstream through a mapper that
 * emits straight into the caller's collector. Nothing is buffered or deduplicated, so every
 * incoming state yields exactly one event, and upstream waits while downstream handles it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UiTuple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.sensing.ScreenState
import app.sensing.ScreenStateCollector

internal class ScreenStateEventFlow(
    private val upstream: Flow<ScreenState>,
    private val screenStateMapper: ScreenStateCollector
) : Flow<UiTuple.UiEvent> {
    private class ScreenStateEventMapper(
        private val downstream: FlowCollector<UiTuple.UiEvent>,
        private val screenStateMapper: ScreenStateCollector
    ) : FlowCollector<ScreenState> {
        override suspend fun emit(value: ScreenState) {
            // For example, a state with the screen off and not locked takes the outer else branch
            // and emits SCREEN_OFF_UNLOCKED.
            downstream.emit(
                if (value.isScreenOn) {
                    if (value.isLocked) {
                        UiTuple.UiEvent.SCREEN_ON_LOCKED
                    } else {
                        UiTuple.UiEvent.SCREEN_ON_UNLOCKED
                    }
                } else {
                    if (value.isLocked) {
                        UiTuple.UiEvent.SCREEN_OFF_LOCKED
                    } else {
                        UiTuple.UiEvent.SCREEN_OFF_UNLOCKED
                    }
                }
            )
        }

    }

    override suspend fun collect(collector: FlowCollector<UiTuple.UiEvent>) {
        return upstream.collect(
            ScreenStateEventMapper(collector, screenStateMapper)
        )
    }
}
