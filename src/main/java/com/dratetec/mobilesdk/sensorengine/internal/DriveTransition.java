/*
 * Three outcomes of a drive state check: a drive starts, a drive ends, or nothing changes.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum DriveTransition {
    START_DRIVE, END_DRIVE, NO_CHANGE
}
