/*
 * Pipeline stage that decides state transitions. For state-affecting data it fills in or checks
 * the tracking state, asks the configured state's nextState for a transition, and submits that
 * transition to stateChanger or logs that nothing changed. The data is always returned, so later
 * stages receive it whether or not a transition happened.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.PipelineHandle
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PersistsState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateAffecting
import kotlinx.coroutines.CoroutineScope

class StateProcessor(
    coroutineScope: CoroutineScope,
    private val recordingManager: ConfiguredStateManager,
    private val stateChanger: StateTransitionStore
) : PipelineHandle<DefaultConfig>(coroutineScope) {

    override suspend fun process(
        state: DefaultConfig,
        data: BaseData
    ): Any {
        if (data is StateAffecting) {
            // Data that belongs to another state is passed through unchanged
            if (data is PersistsState) {
                // The collectors create their data with the state "UNKNOWN": it belongs to the
                // state configured when it reaches this processor, and is stored under that state.
                if (data.trackingState == "UNKNOWN") {
                    // With no configured state, the data keeps "UNKNOWN". The check below then
                    // compares it with null and returns the data untouched.
                    recordingManager.configuredState?.let { data.trackingState = it.stateName }
                }
                // Example: data tagged "A" while the configured state is "B" is returned without
                // calling nextState.
                if (data.trackingState != recordingManager.configuredState?.stateName) {
                    return data
                }
            }
            // StateAffecting data that does not persist a state skips the checks above and always
            // reaches nextState when a state is configured.
            val collectorState = recordingManager.configuredState
            if (collectorState != null) {
                val tripChangeState = collectorState.nextState(data)
                if (tripChangeState != null) {
                    // Only a non-null transition is submitted. A null result just logs the current
                    // state name and the data.
                    stateChanger.submitItem(tripChangeState)
                } else {
                    SensorLogger.info(
                        StateProcessor::class.java.simpleName,
                        "No change in ${collectorState.stateName}. $data",
                        emptyMap(),
                        null
                    )
                }
            }
        }
        return data
    }
}
