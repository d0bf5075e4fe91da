// Stand-in for the native sensor flow engine (com.talvario.sdk.sensorflow), which can't be had here.
package com.talvario.sdk.sensorflow

import android.content.Context
import com.talvario.sdk.sensorflowinterface.SensorFlow
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger

/**
 * Takes the samples and the remote config it is fed and runs no algorithm on them, so it reports
 * no output to its delegate; it logs its set-up and config changes to the logger given to init.
 */
class SensorFlowImpl : SensorFlow {
    private var logger: SensorFlowLogger? = null
    private var delegate: SensorFlowDelegate? = null
    private var config: Map<String, Any> = emptyMap()

    override fun init(context: Context?, logLevel: SensorFlowLogLevel, logger: SensorFlowLogger?, delegate: SensorFlowDelegate?) {
        this.logger = logger
        this.delegate = delegate
        logger?.log(SensorFlowLogLevel.INFO, TAG, "initialized at log level $logLevel")
    }

    override fun addQuaternion(timestamp: Double, w: Float, x: Float, y: Float, z: Float) {}

    override fun addLocation(
        timestamp: Double, latitude: Double, longitude: Double, altitude: Double, speed: Float, bearing: Float,
        accuracy: Float, speedAccuracy: Double, bearingAccuracy: Double, verticalAccuracy: Double, isReal: Boolean,
    ) {}

    override fun addUserAcceleration(timestamp: Double, x: Float, y: Float, z: Float) {}

    override fun setRemoteConfig(config: Map<String, Any>) {
        this.config = config
        logger?.log(SensorFlowLogLevel.DEBUG, TAG, "remote config has ${config.size} keys")
    }

    private companion object {
        const val TAG = "SensorFlowImpl"
    }
}
