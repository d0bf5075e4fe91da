package com.talvario.sdk.sensorflowinterface

/** Receives the sensor flow's log lines. */
interface SensorFlowLogger {
    fun log(level: SensorFlowLogLevel, tag: String, message: String)
}
