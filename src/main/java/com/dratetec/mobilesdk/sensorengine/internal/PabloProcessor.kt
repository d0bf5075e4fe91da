/*
 * Turns the pipeline's configuration state and two enablers into a Pablo engine config, and uses
 * it to send sensor data either straight through or into Pablo processing. The combined config
 * flow becomes a stream of params that changes only when a config appears or disappears. Later
 * non-null configs reach the active params through its configChanges flow instead of starting a
 * new one. stateTransform shares the upstream data, so switching between pass-through and Pablo
 * cancels one collection and starts another through transformLatest.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

import engine.CrashDetectionEnabler
import engine.HardBrakeEventEnabler
import app.sensing.PabloConfig
import app.sensing.PabloConfiguration
import engine.PabloDelegateFactory
import app.sensing.PairFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.transformWhile

class PabloProcessor(
    crashDetectionEnabler: CrashDetectionEnabler,
    hardBrakeEventEnabler: HardBrakeEventEnabler,
    val pabloFactory: PairFactory,
    val pabloDelegateFactory: PabloDelegateFactory,
    coroutineScope: CoroutineScope
) : PipelineHandle<PabloConfiguration>(coroutineScope) {
    /**
     * Recomputes whenever any of the three inputs emits. A null configuration state yields null,
     * and distinctUntilChanged drops equal consecutive configs so they don't reach
     * pabloFlowParamsFlow again.
     */
    val pabloConfigFlow: Flow<PabloConfig?> = combine(
        state,
        crashDetectionEnabler.enabled,
        hardBrakeEventEnabler.enabled,
    ) { config, crashDetectionEnabled, hardBrakeEventEnabled ->
        if (config == null) return@combine null
        // Each rate in Hz becomes an interval in seconds, e.g. 50 Hz gives 0.02 s. Both crash
        // flags need the configuration flag and the crash enabler, while hard-brake detection
        // follows its enabler alone.
        PabloConfig(
            1.0 / config.accelerometerDownsamplingHz, // accelerometerDataIntervalSec
            1.0 / config.calibratedMagnetometerDownsamplingHz, // calibratedMagnetometerDataIntervalSec
            1.0 / config.gravityDownsamplingHz, // gravityDataIntervalSec
            1.0 / config.gyroscopeDownsamplingHz, // gyroscopeDataIntervalSec
            1.0 / config.pressureDownsamplingHz, // pressureDataIntervalSec
            1.0 / config.quaternionDownsamplingHz, // quaternionDataIntervalSec
            1.0 / config.rawMagnetometerDownsamplingHz, // rawMagnetometerDataIntervalSec
            1.0 / config.userAccelerationDownsamplingHz, // userAccelerationDataIntervalSec
            config.detectCrash && crashDetectionEnabled, // crashDetectionEnabled
            config.detectCrashWithoutGps && crashDetectionEnabled, // gpsSpeedCrashDetectionEnabled
            config.performDownsampling, // performDataDownsampling
            config.enableExperimentalAlgorithms, // enableExperimentalAlgorithms
            hardBrakeEventEnabled, // enableHardBrakeEventDetection
        )
    }.distinctUntilChanged()

    /**
     * distinctUntilChangedBy { it == null } passes only switches between null and non-null. For
     * example, configs A, B, null, C yield params(A), null, params(C), and B reaches the consumer
     * only through params(A).configChanges.
     */
    val pabloFlowParamsFlow: Flow<PabloFlowParams?> = flow { kotlinx.coroutines.coroutineScope {
        // Shared so the take(1) below and each configChanges collector read one upstream; Lazily
        // starts it on first use and keeps it running while this flow is collected.
        val configs = pabloConfigFlow.shareIn(this, SharingStarted.Lazily)
        while (true) {
            // Waits for the next config published on the shared flow.
            val config = configs.take(1).single()
            if (config == null) {
                emit(null)
            } else {
                emit(
                    PabloFlowParams(
                        config = config,
                        configChanges = configs.transformWhile { next ->
                            if (next != null) emit(next)
                            // Returning false at the first null completes configChanges, so a
                            // params object stops seeing updates once the config is removed.
                            next != null
                        },
                    ),
                )
            }
        }
    } }.distinctUntilChangedBy { it == null }

    /**
     * Calling this throws IllegalStateException; data for this handler is processed through
     * stateTransform.
     */
    override suspend fun process(config: PabloConfiguration, data: BaseData): BaseData {
        error("unused")
    }

    /**
     * Without params the data passes through; with params it goes through Pablo
     * (PabloFlatMapLatest). Each transition cancels and restarts collection of the shared upstream.
     */
    @Suppress("UNCHECKED_CAST")
    override fun stateTransform(): (Flow<BaseData>) -> Flow<BaseData> = { upstream ->
        val sharedUpstream = upstream.shareIn(scope, SharingStarted.WhileSubscribed())
        pabloFlowParamsFlow.transformLatest(PabloFlatMapLatest(this, sharedUpstream)) as Flow<BaseData>
    }

    /**
     * Pairs the config that started a Pablo session with the flow of later non-null configs for
     * that same session.
     */
    data class PabloFlowParams(
        val config: PabloConfig,
        val configChanges: Flow<PabloConfig>,
    )
}
