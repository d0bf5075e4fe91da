package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.CounterSource
import app.sensing.PayloadSink
import app.sensing.PhoneDataCodec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Passes the phone sources straight through, except call-state changes, which are also copied to
 * recorderSink.
 */
class PhoneStateSpy(
    private val delegate: CounterSource,
    private val recorderSink: PayloadSink,
    private val converter: PhoneDataCodec,
) : CounterSource {
    /** Each state is recorded before it is emitted downstream, so a throwing sink fails the flow. */
    override fun observeCount(): Flow<Int> =
        delegate.observeCount().onEach { state -> recorderSink.accept(converter.decode(state)) }

    override fun observeCountSince(timestamp: Long): Flow<Int> = delegate.observeCountSince(timestamp)
}
