package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.BluetoothFlowSource
import app.sensing.BluetoothMapper
import app.sensing.NamedItem
import app.sensing.PayloadSink
import app.sensing.TimestampSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Passes the sets of connected Bluetooth devices through, each set recorded to [recorderSink]
 * first. [clock] is the engine's clock the recording is made on.
 */
class BluetoothSpy(
    private val delegate: BluetoothFlowSource,
    private val recorderSink: PayloadSink,
    private val converter: BluetoothMapper,
    val clock: TimestampSource,
) : BluetoothFlowSource {
    override fun flowSince(since: Long): Flow<Set<NamedItem>> =
        delegate.flowSince(since).onEach { devices -> recorderSink.accept(converter.toRecorded(devices)) }
}
