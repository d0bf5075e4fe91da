package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRequest
import app.sensing.FilterState
import app.sensing.SensorLogger
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge

/**
 * Composes one or more [BaseCollector] collectors and [PipelineHandle] processors into a single collectable flow. Each processor's
 * state transform is applied sequentially over the merged collector output; logging wraps every
 * collector to catch and report upstream failures without terminating other streams. Call [run] to
 * start the pipeline.
 *
 * @property name Human-readable label used in log messages at pipeline start and stop.
 * @property collectors Set of [BaseCollector] instances whose flows are merged before processing
 *   begins.
 * @property processors Ordered set of [PipelineHandle] instances; each
 *   [PipelineHandle.stateTransform] is folded over the merged flow in list order.
 */
class PipelineStage(
    private val name: String,
    val collectors: Set<BaseCollector<out ActivityRequest>>,
    val processors: Set<PipelineHandle<out FilterState>>,
) {
    companion object {
        private val tag = PipelineStage::class.java.simpleName
    }

    /**
     * Built once at construction, so each collector's getData() runs then, not in run().
     * Processors wrap in list order: [A, B] gives B(A(merged)). With no processors the merged flow
     * passes through unchanged.
     */
    private val output: Flow<BaseData> =
        processors.fold(
            collectors.map { collector ->
                try {
                    // catch logs the failure and then ends only this collector's flow, so the
                    // other merged flows keep running.
                    collector.getData()
                        .catch { throwable ->
                            // Tagged with the downstream collector's class name
                            SensorLogger.error(
                                this.javaClass.simpleName,
                                "Collector failure",
                                hashMapOf("collector" to collector.javaClass.simpleName),
                                throwable,
                            )
                        }
                } catch (throwable: Throwable) {
                    // Covers getData() throwing while the flow is built; emptyFlow() keeps the set
                    // mergeable with the failed collector left out.
                    SensorLogger.error(
                        tag,
                        "Collector failure",
                        hashMapOf("collector" to collector.javaClass.simpleName),
                        throwable,
                    )
                    emptyFlow()
                }
            }.merge(),
        ) { acc, processor -> processor.stateTransform()(acc) }

    /**
     * Starts the pipeline and suspends until the flow is cancelled, the collector throws, or the
     * flow completes. Logs "[name] pipeline start" before collection and "[name] pipeline stop"
     * after it ends, regardless of how it ends.
     */
    suspend fun run() {
        // run() has no guard against repeat calls; each call collects output again and logs its
        // own start and stop.
        SensorLogger.info(tag, "$name pipeline start", emptyMap(), null)
        try {
            // Collecting without an action only drains the flow; processors do their work inside
            // their transforms.
            output.collect()
        } finally {
            // In finally, so stop is logged on normal completion, an exception or cancellation.
            SensorLogger.info(tag, "$name pipeline stop", emptyMap(), null)
        }
    }
}
