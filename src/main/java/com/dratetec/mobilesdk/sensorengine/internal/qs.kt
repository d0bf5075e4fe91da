package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.CounterSource
import app.sensing.PayloadSink
import app.sensing.PhoneDataCodec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * The phone's spy: passes its call-state counts through, each one recorded to [recorderSink] first.
 */
class qs(
    private val delegate: CounterSource,
    private val recorderSink: PayloadSink,
    private val converter: PhoneDataCodec,
) : CounterSource {
    override fun observeCount(): Flow<Int> =
        delegate.observeCount().onEach { count -> recorderSink.accept(converter.decode(count)) }

    override fun observeCountSince(since: Long): Flow<Int> =
        delegate.observeCountSince(since).onEach { count -> recorderSink.accept(converter.decode(count)) }
}
