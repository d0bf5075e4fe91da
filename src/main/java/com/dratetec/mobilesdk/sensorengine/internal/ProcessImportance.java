/*
 * Importance levels of the process, from foreground down to cached and other.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

public enum ProcessImportance {
    FOREGROUND,
    FOREGROUND_SERVICE,
    VISIBLE,
    CACHED,
    TOP_SLEEPING,
    SERVICE,
    OTHER,
    PERCEPTIBLE,
}
