package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sensing.ForwardingCollector
import app.sensing.ReplantTrigger
import app.sensing.SensorLogger
import support.collectWith
import support.transformed

internal class RunPlanterCoroutine(private val planter: WakeupGeofencePlanterImpl) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            SensorLogger.debug(coroutineScope.javaClass.simpleName, "Geofence planter planting", emptyMap(), null)
            // Both collectors are launched as children of the caller's scope and run alongside the
            // reset collection below.
            coroutineScope.launch {
                planter.locationManagerWrapper.updates().collect(GeofenceFlowEmitter(ForwardingCollector(planter)))
            }
            coroutineScope.launch {
                RecordingFlowWrapper(planter.recordingManager.state(), 1).transformed().collect(
                    GeofenceTriggerFilter(ReplantTrigger(planter))
                )
            }
            planter.restoreStatus()
            // Suspends here; invoke returns only when this collection ends or throws.
            ResetTriggerFlow(planter.statusFlow, 1).collectWith(ResetTriggerCollector(planter))
        } finally {
            // Runs however the body exits, including cancellation, so the geofence is always
            // removed.
            planter.removeGeofence()
            SensorLogger.debug(coroutineScope.javaClass.simpleName, "Geofence planter done", emptyMap(), null)
        }
    }
}
