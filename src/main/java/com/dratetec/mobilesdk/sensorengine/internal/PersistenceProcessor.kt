/*
 * Writes pipeline data to the database as it flows past and returns every item unchanged. process
 * delegates to persist, which picks an action by type: Persisted items write themselves, collector
 * data is only logged at debug level, and any other type is logged as an error. stateTransform
 * puts a channel with a 1024-item buffer in front of the base transform, so upstream can run up to
 * 1024 items ahead of slow writes before it suspends.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.Persisted
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import app.sensing.PersistenceConfig
import app.sensing.SensorLogger

class PersistenceProcessor(
    private val databaseGetter: Provider<SensorEngineDatabase>,
    coroutineScope: CoroutineScope
) : PipelineHandle<PersistenceConfig>(coroutineScope) {

    override suspend fun process(state: PersistenceConfig, data: BaseData): BaseData = persist(data)

    /**
     * The "also" returns the same item after the write, so downstream stages receive exactly what
     * arrived.
     */
    suspend fun persist(data: BaseData) = data.also {
        when (data) {
            is Persisted -> {
                // The database is taken from the provider on each write, not held in a field.
                data.persist(databaseGetter.get())
            }
            is CollectorData -> {
                SensorLogger.debug(
                    PersistenceProcessor::class.java.simpleName,
                    "Collector data is not persisted",
                    emptyMap(),
                    null
                )
            }
            else -> SensorLogger.error(
                PersistenceProcessor::class.java.simpleName,
                "Unknown data type",
                hashMapOf("data_type" to data::class.java.simpleName),
                null
            )
        }
    }

    // Hands the upstream through a buffered channel before the base transform
    override fun stateTransform(): (Flow<BaseData>) -> Flow<BaseData> = { upstream ->
        super.stateTransform().invoke(
            channelFlow<BaseData> { upstream.collect { send(it) } }.buffer(1024)
        )
    }
}
