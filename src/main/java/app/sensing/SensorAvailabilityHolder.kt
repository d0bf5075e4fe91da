/*
 * Holds whether a significant-motion sensor exists and whether the config enables it, both read
 * once at construction.
 */
package app.sensing

import core.NoLoState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SensorAvailabilityHolder(sensorChecker: SensorChecker, internalConfig: EngineConfiguration)
    : StateSource {

    private val stateFlow =  MutableStateFlow(
        NoLoState(
            available = sensorChecker.hasSignificantMotionSensor(),
            sensorConfigEnabled = internalConfig.isEnabled
        )
    )

    /**
     * Nothing in this class changes the value after construction.
     */
    override fun getStateFlow(): StateFlow<NoLoState> = stateFlow

    override fun getState(): NoLoState {
        return stateFlow.value
    }

}
