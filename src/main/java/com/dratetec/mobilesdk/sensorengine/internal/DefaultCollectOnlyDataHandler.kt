package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DispatcherProvider
import app.sensing.SuspendJob
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

/**
 * The engine's collect-only handler, run when the engine is enabled: brings the stored
 * collect-only period in line with the collection [mode] (see [CollectOnlyPeriodCheck]).
 */
class DefaultCollectOnlyDataHandler(
    val database: SensorEngineDatabase,
    val dispatcherProvider: DispatcherProvider,
    private val mode: CollectionMode,
) : SuspendJob {
    override suspend fun execute() {
        CollectOnlyPeriodCheck(this, mode)()
    }
}
