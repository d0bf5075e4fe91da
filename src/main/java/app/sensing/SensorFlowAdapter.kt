/*
 * Adapts the engine's sensor samples to the wrapped sensorFlow object. Each callback unpacks a
 * data record into the positional arguments of the matching add method and scales its timestamp by
 * one thousandth into a Double. init and setRemoteConfig forward their arguments, and the config
 * is also logged. The adapter holds no state besides the wrapped instance.
 */
package app.sensing

import android.content.Context
import com.talvario.sdk.sensorflow.SensorFlowImpl
import com.talvario.sdk.sensorflowinterface.SensorFlow
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple

class SensorFlowAdapter(sensorFlowImpl: SensorFlowImpl) : SensorFlowWrapper {

    private val sensorFlow: SensorFlow = sensorFlowImpl

    override fun init(
        context: Context?,
        logLevel: SensorFlowLogLevel,
        logger: SensorFlowLogger?,
        delegate: SensorFlowDelegate?
    ) {
        sensorFlow.init(context, logLevel, logger, delegate)
    }

    override fun onQuaternion(quaternionData: QuaternionData) {
        // The timestamp is divided by 1000.0, so 1500 becomes 1.5. The quaternion components go in
        // w, x, y, z order.
        sensorFlow.addQuaternion(
            quaternionData.unprocessedTimestamp / 1000.0,
            quaternionData.w,
            quaternionData.x,
            quaternionData.y,
            quaternionData.z,
        )
    }

    override fun onLocation(locationData: LocationTuple) {
        // Missing speed, bearing and vertical accuracies are sent as -1.0. The last argument
        // inverts isMock, so a mocked fix passes false.
        sensorFlow.addLocation(
            locationData.timestamp / 1000.0,
            locationData.latitude,
            locationData.longitude,
            locationData.altitude,
            locationData.speed,
            locationData.bearing,
            locationData.accuracy,
            locationData.speedAccuracy ?: -1.0,
            locationData.bearingAccuracy ?: -1.0,
            locationData.verticalAccuracy ?: -1.0,
            !locationData.isMock
        )
    }

    override fun onAcceleration(userAccelerationData: UserAccelerationData) {
        // Uses the same division by 1000.0 as the quaternion path, so both streams share one time
        // scale.
        sensorFlow.addUserAcceleration(
            userAccelerationData.unprocessedTimestamp / 1000.0,
            userAccelerationData.xAccel,
            userAccelerationData.yAccel,
            userAccelerationData.zAccel,
        )
    }

    override fun setRemoteConfig(config: Map<String, Any>) {
        LogTags.logger.info(
            TAG,
            "Setting remote config: $config",
            emptyMap(),
            null,
        )
        // The whole map, values included, is logged at info level before it is forwarded.
        sensorFlow.setRemoteConfig(config)
    }

    companion object {
        /**
         * The simple class name serves as the log tag.
         */
        private val TAG = SensorFlowAdapter::class.java.simpleName
    }
}
