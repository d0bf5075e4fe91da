/*
 * Polls the Bluetooth manager for devices connected over GATT and emits them as a set, then waits
 * pollIntervalMillis and repeats. Without an adapter it logs and emits an empty set instead.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.bluetooth.BluetoothProfile
import app.sensing.BluetoothDeviceInfo
import app.sensing.SensorLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class GattDevicesLambda(
    private val bluetoothWrapper: AndroidBluetoothWrapper,
    private val pollIntervalMillis: Long,
) : suspend (FlowCollector<Set<BluetoothDeviceInfo>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Set<BluetoothDeviceInfo>>) {
        // There is no exit condition: the loop ends only when the collecting coroutine is
        // cancelled, which delay honours, or when emit throws.
        while (true) {
            val bluetoothDevices =
                if (bluetoothWrapper.bluetoothManager.adapter != null) {
                    bluetoothWrapper.bluetoothManager
                        .getConnectedDevices(BluetoothProfile.GATT)
                        .map { device -> BluetoothDeviceInfo(device) }
                        .toSet()
                } else {
                    SensorLogger.debug(
                        AndroidBluetoothWrapper::class.java.simpleName,
                        "No bluetooth support on this device",
                        emptyMap(),
                        null,
                    )
                    setOf()
                }
            // A set is emitted every round, even an unchanged one, and the first emission comes
            // before any wait.
            collector.emit(bluetoothDevices)
            delay(pollIntervalMillis)
        }
    }
}
