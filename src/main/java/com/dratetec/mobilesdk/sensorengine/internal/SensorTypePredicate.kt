/*
 * Matches activity requests that are UserAccelerationConfiguration instances, subclasses included;
 * any other request gives false.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRequest
import app.sensing.UserAccelerationConfiguration

object SensorTypePredicate : (ActivityRequest) -> Boolean {
    override fun invoke(request: ActivityRequest): Boolean = request is UserAccelerationConfiguration
}
