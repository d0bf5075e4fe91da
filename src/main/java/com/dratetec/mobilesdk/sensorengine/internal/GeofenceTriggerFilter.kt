/*
 * Passes only values equal to "UBI_GEOFENCING" on to the wrapped collector and drops the rest.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

internal class GeofenceTriggerFilter<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a String throws ClassCastException here.
        if ((value as String) == "UBI_GEOFENCING") {
            return upstream.emit(value)
        }
    }

}
