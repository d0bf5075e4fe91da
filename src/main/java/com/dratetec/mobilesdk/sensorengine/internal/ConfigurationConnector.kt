package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SampleListener

/**
 * Connects a configuration holder to the listener that hears of each configuration it is given.
 */
interface ConfigurationConnector {
    val listener: SampleListener
}
