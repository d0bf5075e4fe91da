/*
 * Flattens a flow of device sets into a flow of BluetoothData, one record per device in the set's
 * iteration order. Each record carries the device's name and code, a label looked up by the
 * device's index, and the current time from scanParams.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.NamedItem
import app.sensing.BluetoothScanFlow
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BluetoothData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BluetoothDataTransformLambda(
    private val sourceFlow: Flow<Set<NamedItem>>,
    private val scanParams: BluetoothScanFlow,
) : suspend (FlowCollector<BluetoothData>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<BluetoothData>) {
        sourceFlow.collect { bluetoothDevices ->
            for (bluetoothDevice in bluetoothDevices) {
                // The time is read per device, so records from one set can differ in timestamp;
                // the two integer fields are always 0.
                collector.emit(
                    BluetoothData(
                        scanParams.timeProvider.currentTime(),
                        bluetoothDevice.name,
                        bluetoothDevice.code,
                        0,
                        scanParams.bluetoothDeviceClasses.getLabel(bluetoothDevice.index),
                        0,
                    ),
                )
            }
        }
    }
}
