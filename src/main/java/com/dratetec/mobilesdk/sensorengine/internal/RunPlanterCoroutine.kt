/*
 * Runs the wakeup geofence planter in a coroutine scope. One child coroutine forwards every
 * location fix to the planter. Another passes changes of the recording state name through a
 * geofence trigger filter. The caller then suspends while collecting the planter's status. Status
 * is restored before that collection starts, and the geofence is removed in the finally block
 * however the run ends.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sensing.ForwardingCollector
import app.sensing.ReplantTrigger
import app.sensing.SensorLogger
import app.sensing.LocationFix
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class RunPlanterCoroutine(private val planter: WakeupGeofencePlanterImpl) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            SensorLogger.debug(coroutineScope.javaClass.simpleName, "Geofence planter planting", emptyMap(), null)
            coroutineScope.launch {
                planter.locationManagerWrapper.observeAll().collect(ForwardingCollector<LocationFix>(planter))
            }
            coroutineScope.launch {
                // Entering geofencing asks for a new geofence around the phone.
                planter.recordingManager.flow.map { it.stateName }.distinctUntilChanged().collect(
                    GeofenceTriggerFilter(ReplantTrigger<String>(planter))
                )
            }
            // Called after both children are launched, so fixes and state changes are already
            // being observed when status collection begins.
            planter.restoreStatus()
            // Suspends here; invoke returns only when this collection ends or throws. Each switch
            // to Planting plants around the latest fix.
            planter.statusFlow.collectLatest { status ->
                if (status == PlantingState.Planting) planter.plant()
            }
        } finally {
            // A finally block also runs on cancellation, so the geofence is removed whether the
            // run completes, throws or is cancelled.
            planter.removeGeofence()
            SensorLogger.debug(coroutineScope.javaClass.simpleName, "Geofence planter done", emptyMap(), null)
        }
    }
}
