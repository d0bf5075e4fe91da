/*
 * Checked exception whose message names the id of the sensor that returned null.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public final class SensorNullException extends Exception {
    public SensorNullException(int sensorId) {
        super("Sensor " + sensorId + " returned null");
    }
}
