package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import app.sensing.CollectorFlows
import app.sensing.DataSink
import app.sensing.DispatcherProvider
import app.sensing.EngineConfiguration
import app.sensing.PnSource
import app.sensing.SensorLogger
import java.util.concurrent.CancellationException

/**
 * Assembles the engine dependencies into a datapipeline.
 *
 */
class PipelineAssemblyImpl(
    val recordingManager: PnSource,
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
                recordingManager
                    .flowOn(dispatcherProvider.defaultDispatcher)
                    .transformLatest { _recordingState ->
                        if (_recordingState is RecordingState.RecordingActive) {
                            // transformLatest cancels the previous collector flow when a new
                            // recording state arrives, so only the latest state's collectors run.
                            collectorManager.collect(_recordingState, engineConfiguration.sensorManifest)
                        } else {
                            // Received flow of [RecordingState.RecordingNotActive] state
                            emit(DataSourceState)
                        }
                    }
                    .flatMapLatest { _dataSourceState ->
                        when (_dataSourceState) {
                            is DataSourceState -> {
                                // flatMapLatest restarts the processors on each new data source
                                // state.
                                processorManager.collect(engineConfiguration.processorConfig)
                            }

                            else -> {
                                // Received unknown state
                                emptyFlow()
                            }
                        }
                    }
                    .collect {
                        // Results are discarded; collecting only keeps the pipeline running.
                        NoOpBaseDataSink(it)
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
