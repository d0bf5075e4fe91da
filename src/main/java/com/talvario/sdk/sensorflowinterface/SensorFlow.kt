package com.talvario.sdk.sensorflowinterface

import android.content.Context

/**
 * The sensor flow engine: it is set up once through [init], then fed the trip's samples (times in
 * seconds) and runs its algorithms on them, reporting to the delegate.
 */
interface SensorFlow {
    fun init(context: Context?, logLevel: SensorFlowLogLevel, logger: SensorFlowLogger?, delegate: SensorFlowDelegate?)

    fun addQuaternion(timestamp: Double, w: Float, x: Float, y: Float, z: Float)

    fun addLocation(
        timestamp: Double, latitude: Double, longitude: Double, altitude: Double, speed: Float, bearing: Float,
        accuracy: Float, speedAccuracy: Double, bearingAccuracy: Double, verticalAccuracy: Double, isReal: Boolean,
    )

    fun addUserAcceleration(timestamp: Double, x: Float, y: Float, z: Float)

    fun setRemoteConfig(config: Map<String, Any>)
}
