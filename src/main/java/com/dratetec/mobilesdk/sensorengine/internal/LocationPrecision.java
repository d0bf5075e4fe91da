/*
 * Location precision levels, from unknown or denied up to approximate and precise.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum LocationPrecision {
    UNKNOWN,
    DENIED,
    APPROXIMATE,
    PRECISE,
}
