/*
 * Builds one shared stream of configured states from a requested mode and several live state
 * sources. A mode set through setListener is combined with the states of noLoManager,
 * enhancedTripManager, gpsStateWatcher and standbyProvider, then transformed into a mode config.
 * Each distinct state transition of that config is paired with the config itself. These pairs are
 * combined with pabloRequests, mapped to a ConfiguredState, cached in configuredState and replayed
 * through flow. Nothing is emitted until setListener has been called at least once.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import api.RecordingManager
import app.sensing.BooleanFlowSource
import app.sensing.ConfiguredState
import app.sensing.FlowSource
import app.sensing.ModeConfigParams
import app.sensing.ConfiguredStateMapper
import app.sensing.ConfiguredStateManager
import app.sensing.SensorLogger
import app.sensing.StateConfigParams
import app.sensing.StateHolder
import app.sensing.StateSource
import app.sensing.StreamSource
import app.sensing.Transformer

internal class RecordingManagerImpl(
    private val modeConfigurator: Transformer,
    private val stateConfigurator: ConfiguredStateMapper,
    recordingScope: CoroutineScope,
    noLoManager: StateSource,
    enhancedTripManager: StateHolder,
    gpsStateWatcher: StreamSource,
    pabloRequests: FlowSource,
    standbyProvider: BooleanFlowSource
) : ConfiguredStateManager, RecordingManager {

    /**
     * Set for every mapped state before deduplication, so it holds the latest mapping even when
     * flow skips a repeated value; stays null until the first state is mapped.
     */
    override var configuredState: ConfiguredState? = null
        private set

    override val flow: SharedFlow<ConfiguredState>

    /**
     * Starts null, and the filterNotNull below holds back the whole pipeline until setListener
     * supplies a mode.
     */
    private val modeFlow: MutableStateFlow<UploadOutcome?> = MutableStateFlow(null)

    init {
        // combine waits until all five sources have emitted once, then re-emits on any change;
        // distinctUntilChanged drops an input set equal to the previous one, so transform runs
        // only on real changes.
        val modeConfigFlow =
            combine(
                modeFlow.filterNotNull(),
                noLoManager.stateFlow,
                enhancedTripManager.stateFlow,
                gpsStateWatcher.observe(),
                standbyProvider.enabledFlow()
            ) { outcome, noLoState, tripState, gpsState, standby ->
                ModeConfigParams(
                    requestedMode = outcome,
                    noLoState = noLoState,
                    enhancedTripRecordingState = tripState,
                    gpsState = gpsState,
                    isInStandby = standby
                )
            }.distinctUntilChanged()
                .map {
                    modeConfigurator.transform(it)
                }.distinctUntilChanged()
                // Pairs each distinct state of the latest mode config with that config
                .flatMapLatest { conf ->
                    conf.stateTransition
                        .distinctUntilChanged { old, new -> old.newState == new.newState }
                        .map { Pair(it, conf) }
                }

        // Needs at least one transition pair and one request before it emits, then re-emits when
        // either side changes.
        val stateConfFlow =
            combine(
                modeConfigFlow,
                pabloRequests.flow
            ) { modeConfParams, pabloRequest ->
                StateConfigParams(
                    transition = modeConfParams.first,
                    modeConfig = modeConfParams.second,
                    pabloRequest = pabloRequest
                )
            }.distinctUntilChanged()

        val pnFlow =
            stateConfFlow
                .map {
                    stateConfigurator.map(it)
                }.onEach {
                    configuredState = it
                }.distinctUntilChanged()
                .onEach {
                    SensorLogger.debug(
                        javaClass.simpleName,
                        "New ConfiguredState: $it",
                        emptyMap(),
                        null
                    )
                }

        // Eagerly starts collecting in recordingScope at construction, so configuredState updates
        // even with no subscribers; a replay of 1 hands each new subscriber the latest state.
        flow = pnFlow
            .shareIn(
                recordingScope,
                SharingStarted.Eagerly,
                1
            )
    }


    override fun setListener(mode: UploadOutcome) {
        // Assigning a value equal to the current one emits nothing, because StateFlow conflates
        // equal values.
        modeFlow.value = mode
    }
}
