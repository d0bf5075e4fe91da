/*
 * Maps incoming sensor data to an optional state transition: only a location point whose
 * horizontal accuracy is at most 50 yields a move to the geofencing state, and any other input
 * yields null.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import app.sensing.UbiRequestingLocationFactory
import app.sensing.SensorLogger
import app.sensing.StateTransition
import app.sensing.UbiGeofencingState

internal class NextStateReference(
    private val receiver: UbiRequestingLocationFactory
) : (BaseData) -> StateTransition? {
    override operator fun invoke(data: BaseData): StateTransition? {
        var nextState: StateTransition? = null
        // The bound is inclusive, so accuracy 50.0 passes and 50.1 does not; data that is not
        // LocationData never matches.
        if (data is LocationData && data.horizontalAccuracy <= ACCURACY_THRESHOLD) {
            SensorLogger.debug(
                UbiRequestingLocationFactory::class.java.simpleName,
                "Accurate location point received.",
                emptyMap(),
                null
            )
            nextState = createLocationStateTransition()
        }
        return nextState
    }

    /**
     * Targets UbiGeofencingState with DriveTransition.NO_CHANGE.
     */
    private fun createLocationStateTransition(): StateTransition {
        return StateTransition(
            UbiGeofencingState,
            "Received Location Point",
            DriveTransition.NO_CHANGE
        )
    }

    companion object {
        private const val ACCURACY_THRESHOLD = 50.0f
    }
}
