/*
 * Implements SensorFlowWrapper with every method left empty. Initialisation, remote config and the
 * quaternion, location and acceleration callbacks therefore have no effect and keep no state, and
 * calls may come in any order or repeat.
 */
package app.sensing

import android.content.Context
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple

class NoOpSensorFlowListener : SensorFlowWrapper {

  /**
   * All four arguments are ignored, so a null context, logger or delegate is accepted.
   */
  override fun init(
    context: Context?,
    logLevel: SensorFlowLogLevel,
    logger: SensorFlowLogger?,
    delegate: SensorFlowDelegate?,
  ) {
  }

  override fun setRemoteConfig(config: Map<String, Any>) {
    // no op
  }

  override fun onQuaternion(quaternionData: QuaternionData) {
    // no op
  }

  override fun onLocation(locationData: LocationTuple) {
    // no op
  }

  override fun onAcceleration(userAccelerationData: UserAccelerationData) {
    // no op
  }
}
