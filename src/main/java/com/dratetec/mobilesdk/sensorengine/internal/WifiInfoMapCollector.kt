/*
 * Wraps a downstream collector and turns each emitted string into a WifiInfoTuple, adding the
 * BSSID, RSSI and count read from the context.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.WifiTupleFlow
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiInfoTuple
import kotlinx.coroutines.flow.FlowCollector

internal class WifiInfoMapCollector(private val downstream: FlowCollector<WifiInfoTuple>, private val context: WifiTupleFlow) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // BSSID, RSSI and count are read again on every emit, so each tuple holds the values
        // current at that moment.
        downstream.emit(WifiInfoTuple(value, context.wifiTupleUtil.bssid(), context.wifiTupleUtil.rssi(), context.timeProvider.count))
    }
}
