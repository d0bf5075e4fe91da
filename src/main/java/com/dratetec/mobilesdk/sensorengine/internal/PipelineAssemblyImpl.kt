package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.sensing.CollectorFlows
import app.sensing.DataSink
import app.sensing.DispatcherProvider
import app.sensing.EngineConfiguration
import app.sensing.ConfiguredStateManager
import app.sensing.SensorLogger
import java.util.concurrent.CancellationException

/**
 * Assembles the engine dependencies into a datapipeline.
 *
 */
class PipelineAssemblyImpl(
    val recordingManager: ConfiguredStateManager,
    val collectorManager: CollectorFlows,
    val processorManager: ProcessorConfigBinder,
    private val dispatcherProvider: DispatcherProvider,
    val engineConfiguration: EngineConfiguration
) : DataSink {

    override suspend fun write(recordingConfiguration: RecordingConfiguration) {
        try {
            // The whole pipeline runs on the provider's dispatcher; write suspends until the
            // recording flow completes, fails or is cancelled.
            withContext(dispatcherProvider.defaultDispatcher) {
                // The stages and the state collector run as children of this scope, so write
                // returns only once they all end (or the caller is cancelled).
                coroutineScope {
                    PipelineDoRunCoroutine(this, this@PipelineAssemblyImpl, recordingConfiguration).run()
                }
            }
        } catch (throwable: Throwable) {
            // Cancellation propagates silently. Any other failure is logged and swallowed, so
            // write returns normally.
            if (throwable !is CancellationException) {
                SensorLogger.error(javaClass.simpleName, "Pipeline run failure", emptyMap(), throwable)
            }
        }
    }
}
