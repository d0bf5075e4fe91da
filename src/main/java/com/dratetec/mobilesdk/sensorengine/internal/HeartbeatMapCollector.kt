/*
 * Turns heartbeat triggers into device context records for the coordinator's downstream collector.
 * While the coordinator is enabled, each trigger's reason is read into context data, which is
 * stamped with the current tracking state. Otherwise the trigger is logged at debug level and
 * dropped.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.DeviceContextData
import app.sensing.SensorLogger
import kotlinx.coroutines.flow.FlowCollector

class HeartbeatMapCollector<T>(val downstream: HeartbeatCoordinatorImpl.HeartbeatDeviceContextCollector, val coordinator: HeartbeatCoordinatorImpl): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This is an unchecked cast: any value that is not a Heartbeat.HeartbeatTrigger throws
        // ClassCastException.
        val heartbeatTrigger = value as Heartbeat.HeartbeatTrigger
        val heartbeat: DeviceContextData?
        if (coordinator.enabled) {
            // create heartbeat event
            // Falls back to "UNKNOWN" when there is no current recording state.
            heartbeat = coordinator.deviceContextProvider.readContext(heartbeatTrigger.reason)
                .copy(trackingState = coordinator.recordingManager.configuredState?.stateName ?: "UNKNOWN")
        } else {
            SensorLogger.debug(
                /* tag = */ HeartbeatCoordinatorImpl::class.java.simpleName,
                /* msg = */ "Heartbeat collection is off, not creating heartbeat",
                /* args = */ emptyMap(),
                /* throwable = */ null
            )
            heartbeat = null
        }
        heartbeat?.let { downstream.emit(it) }
    }
}
