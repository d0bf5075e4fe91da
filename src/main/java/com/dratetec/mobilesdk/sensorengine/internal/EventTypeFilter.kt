package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.AccelerometerConfiguration
import app.sensing.ActivityRequest
import app.sensing.GyroscopeConfiguration

/**
 * This filter allows only events that are from
 * [GyroscopeConfiguration]
 * or from [AccelerometerConfiguration].
 */
internal object EventTypeFilter : (ActivityRequest) -> Boolean {
  /**
   * Every other ActivityRequest subtype is rejected; the check is by runtime type, so subclasses
   * also pass.
   */
  override fun invoke(request: ActivityRequest): Boolean {
    return (request is AccelerometerConfiguration || request is GyroscopeConfiguration)
  }
}
