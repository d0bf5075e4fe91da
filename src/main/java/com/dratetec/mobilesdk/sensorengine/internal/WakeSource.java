/*
 * Sources that can wake the engine: user activity, a geofence, or a Bluetooth connection.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum WakeSource {
    USER_ACTIVITY, GEOFENCE, BLUETOOTH_CONNECT,
}
