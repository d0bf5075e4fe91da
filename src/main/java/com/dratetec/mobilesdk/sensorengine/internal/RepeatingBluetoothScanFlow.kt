package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector
import app.sensing.BluetoothConfiguration
import app.sensing.NamedItem
import java.util.concurrent.TimeUnit

/**
 * Initiates the bluetooth scans to be performed, adhering to the developer's configuration of the period to repeat and delay before starting.
 *
 * @param config the Bluetooth config to understand the parameters of the scan
 */
internal class RepeatingBluetoothScanFlow(
    private val config: BluetoothConfiguration
) {

    /**
     * Emits a set of devices to the collector per the developer's configuration, either by repeating the set emission * at the [config]' seconds parameter if timerOn is enabled, otherwise it just emits once.
     * @param collector the flowcollector to consume the set of devices upon emission
     * @param devices the set of devices to emit
     */
    suspend fun repeatAsNeeded(collector: FlowCollector<Set<NamedItem>>, devices: Set<NamedItem>) {
        // With the timer on, the same device set is emitted repeatedly, with the same contents
        // each time. With it off, it is emitted exactly once.
        if (config.timerOn) {
            // Both settings are given in seconds and passed on in milliseconds. For example, an
            // initial delay of 5 becomes 5000.
            runPeriodic(
                TimeUnit.SECONDS.toMillis(config.initialDelaySeconds),
                TimeUnit.SECONDS.toMillis(config.seconds)
            ) {
                collector.emit(devices)
            }
        } else {
            collector.emit(devices)
        }
    }
}
