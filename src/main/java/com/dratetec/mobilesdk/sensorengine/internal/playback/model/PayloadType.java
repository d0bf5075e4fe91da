package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/**
 * The kind of a recorded payload; a recording file stores it with each record.
 */
public enum PayloadType {
    SENSOR, LOCATION, ACTIVITY, TRIGGER, GEOFENCING, PHONE, DISPLAY, BLUETOOTH
}
