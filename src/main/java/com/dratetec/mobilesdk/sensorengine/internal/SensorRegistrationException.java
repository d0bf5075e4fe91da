/*
 * Checked exception whose message carries the id of the sensor that failed registration.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public final class SensorRegistrationException extends Exception {
    public SensorRegistrationException(int sensorId) {
        super("Registration failed for sensor " + sensorId);
    }
}
