/*
 * Location permission states: denied, always, when in use, or disabled system-wide.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum LocationPermissionState {
    LOCATION_PERMISSION_DENIED,
    LOCATION_AUTHORIZED_ALWAYS,
    LOCATION_AUTHORIZED_WHEN_IN_USE,
    LOCATION_DISABLED_FOR_SYSTEM,
}
