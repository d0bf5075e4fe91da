package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

interface Persisted {
    /**
     * Coroutine-style call: stores this item in its table of the engine's database.
     */
    suspend fun persist(database: SensorEngineDatabase)
}
