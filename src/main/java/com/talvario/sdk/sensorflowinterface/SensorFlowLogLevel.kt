package com.talvario.sdk.sensorflowinterface

/** How much the sensor flow logs. */
enum class SensorFlowLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
