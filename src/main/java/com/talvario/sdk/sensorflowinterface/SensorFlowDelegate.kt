package com.talvario.sdk.sensorflowinterface

/**
 * Receives what the sensor flow's algorithms compute: outputs to act on, and values to record in
 * the trip's ticks.
 */
interface SensorFlowDelegate {
    fun onSensorFlowOutput(algorithm: String, type: String, data: Map<String, Any?>)

    fun pushToTick(key: String, data: Map<String, Any?>)
}
