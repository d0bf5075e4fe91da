package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.GeofenceManager

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData

import kotlinx.coroutines.flow.FlowCollector

internal class GeofenceCollectorFlow(private val owner: GeofenceManager) {

    suspend fun collectData(emitScope: FlowCollector<LocationCollectorStartData>) {
        // Emits a single start record tagged with GeofenceManager, carrying the wall-clock and the
        // boot-clock times from the owner's time provider, as the location collector does.
        emitScope.emit(LocationCollectorStartData(GeofenceManager::class, owner.timeProvider.count, owner.timeProvider.timestamp))
    }
}
