/*
 * Builds the pipeline stages that the recording mode calls for, then starts them in the given
 * scope. Each stage pairs a set of collectors with processors read from the assembly's managers at
 * the moment run is called. The collectors and processors of all stages go to one
 * PipelineStateCollector, which follows the recording manager's flow. Each stage then runs in its
 * own coroutine. run returns as soon as these coroutines are launched and does not wait for them.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRequest
import app.sensing.FilterState
import app.sensing.PipelineStateCollector
import api.RecordingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// CollectorFlows' sets hold collectors of mixed request types (Set<Any>).
@Suppress("UNCHECKED_CAST")
internal class PipelineDoRunCoroutine(
    private val scope: CoroutineScope,
    private val assembly: PipelineAssemblyImpl,
    private val options: RecordingConfiguration
) {
    suspend fun run() {
        val stages = mutableListOf<PipelineStage>()

        val engineConfiguration = assembly.engineConfiguration
        val isDual = (engineConfiguration.recordingMode == RecordingMode.RecordingModeDual)
        val collectorManager = assembly.collectorManager
        val processorManager = assembly.processorManager

        if (isDual) {
            stages.add(
                PipelineStage(
                    "B",
                    collectorManager.primaryCollectors.value as Set<BaseCollector<out ActivityRequest>>,
                    processorManager.processors.value
                )
            )

            // Stage C is added only when the mode is dual and the options also ask for dual mode;
            // otherwise dual recording has stage B alone.
            if (options.dualMode) {
                stages.add(
                    PipelineStage(
                        "C",
                        collectorManager.secondaryCollectors.value as Set<BaseCollector<out ActivityRequest>>,
                        processorManager.filterEngineSupport.value
                    )
                )
            }
        }

        if (engineConfiguration.recordingMode is RecordingMode.RecordingModeOneCmt) {
            stages.add(
                PipelineStage(
                    "OneCmt",
                    collectorManager.motionCollectors.value as Set<BaseCollector<out ActivityRequest>>,
                    processorManager.hardwareFilterChain.value
                )
            )
        }

        // LinkedHashSet keeps the stage order and drops a collector that two stages share, so each
        // collector is handed over once.
        val collectors = LinkedHashSet<BaseCollector<out ActivityRequest>>()
        stages.forEach { stage ->
            collectors.addAll(stage.collectors)
        }

        val processors = LinkedHashSet<PipelineHandle<out FilterState>>()
        stages.forEach { stage ->
            processors.addAll(stage.processors)
        }

        scope.launch {
            assembly
                .recordingManager
                .flow
                .collect(PipelineStateCollector<Any?>(processors, collectors, assembly))
        }

        stages.forEach { stage ->
            scope.launch {
                stage.run()
            }
        }
    }
}
