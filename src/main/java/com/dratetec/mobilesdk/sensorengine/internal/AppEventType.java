/*
 * Lists the kinds of app events that the sensor engine tells apart.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum AppEventType {
    FIRST_LAUNCH, PERM_CHANGE_LOC, PERM_CHANGE_ACTIVITY, PERM_CHANGE_PHONE, PERM_CHANGE_BLUETOOTH, TIMER_DAILY, POWERED, PUBLIC_API_CALL, UNKNOWN
}
