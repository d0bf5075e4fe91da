/*
 * Names which permission changed, with separate cases for the first run and for no change.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum PermissionChangeKind {
    FIRST_TIME,
    LOCATION_PERMISSION_CHANGED,
    ACTIVITY_PERMISSION_CHANGED,
    PHONE_PERMISSION_CHANGED,
    BLUETOOTH_PERMISSION_CHANGED,
    NOTHING_CHANGED,

}
