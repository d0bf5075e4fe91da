/*
 * Invoking the handler runs the planner again with the flag set at construction.
 */
package com.dratetec.mobilesdk.sensorengine.internal

internal class WakeupGeofenceErrorHandler(
    private val planner: WakeupGeofencePlanterImpl,
    private val enable: Boolean
) {

    suspend operator fun invoke() {
        planner.runPlanter(enable)
    }
}
