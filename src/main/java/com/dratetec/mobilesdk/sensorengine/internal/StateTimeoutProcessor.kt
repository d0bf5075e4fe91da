/*
 * Passes data through unchanged and adds a StateTimeoutData item whenever the configured number of
 * seconds passes with no new data and no new config. The input is shared eagerly in the handle's
 * scope, so the pass-through branch and the timer branch of the merge read one upstream
 * collection. The timer branch restarts through transformLatest: each new StateTimeoutConfig in
 * state, and each data item, cancels the pending wait and starts a fresh one.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import app.sensing.SensorLogger
import app.sensing.StateTimeoutConfig
import app.sensing.TimestampSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

class StateTimeoutProcessor(
    private val timeProvider: TimestampSource,
    coroutineScope: CoroutineScope,
) : PipelineHandle<StateTimeoutConfig>(coroutineScope) {

    /**
     * Suspends for timeoutSeconds converted to milliseconds (30 s becomes 30000 ms), then stamps
     * the item with the current count from timeProvider.
     */
    internal suspend fun awaitStateTimeout(config: StateTimeoutConfig): StateTimeoutData {
        delay(TimeUnit.SECONDS.toMillis(config.timeoutSeconds))

        SensorLogger.debug(javaClass.simpleName, "State timeout expired.", emptyMap(), null)

        return StateTimeoutData(timeProvider.getCount())
    }

    override fun stateTransform(): (Flow<out BaseData>) -> Flow<BaseData> = { data ->

        val downstream = data.shareIn(
            scope = scope,
            started = SharingStarted.Eagerly,
        )

        // Passes the data through and adds a timeout item whenever the configured
        // duration elapses without a config change or new data.
        merge(
            downstream,
            state
                .transformLatest { filterState ->
                    if (filterState is StateTimeoutConfig) {
                        // onStart emits CONFIG_CHANGE so the first wait begins as soon as a config
                        // arrives, before any data; each later data item maps to DATA_RESET, and
                        // the inner transformLatest cancels the running wait on every reason.
                        emitAll(
                            downstream
                                .map { ResetReason.DATA_RESET }
                                .onStart { emit(ResetReason.CONFIG_CHANGE) }
                                .transformLatest { emit(awaitStateTimeout(filterState)) },
                        )
                    }
                },
        )
    }

    override suspend fun process(filterState: StateTimeoutConfig, data: BaseData): BaseData {
        error("unused")
    }

    companion object {
        /** Waits out [config]'s timeout on [processor] and gives the timeout item. */
        internal suspend fun nextTimeoutEvent(processor: StateTimeoutProcessor, config: StateTimeoutConfig): StateTimeoutData =
            processor.awaitStateTimeout(config)
    }

    enum class ResetReason {
        DATA_RESET,
        CONFIG_CHANGE
    }
}
