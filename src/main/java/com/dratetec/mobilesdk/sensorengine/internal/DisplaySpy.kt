/*
 * Wraps a DisplayStateSource so every state event passes through unchanged while a converted copy
 * goes to recorderSink first.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DisplayStateConverter
import app.sensing.DisplayStateSource
import app.sensing.PayloadSink
import app.sensing.StatusProbe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class DisplaySpy(
    private val delegate: DisplayStateSource,
    private val recorderSink: PayloadSink,
    private val converter: DisplayStateConverter,
) : DisplayStateSource {
    /**
     * The getter builds a new flow on each access, and events reach the sink only while that flow
     * is collected.
     */
    override val state: Flow<StatusProbe>
        get() = delegate
            .state
            .onEach { event ->
                recorderSink.accept(converter.mapEvent(event))
            }
}
