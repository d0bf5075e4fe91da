package app.sensing

import core.EnhancedTripRecordingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the enhanced trip recording state the recording manager combines into its mode: no trip
 * has potentially or truly started until one is reported.
 */
class EnhancedTripManager : StateHolder {
    private val state = MutableStateFlow(EnhancedTripRecordingState(potentialStart = false, trueStart = false))

    override fun getState(): EnhancedTripRecordingState = state.value

    override fun getStateFlow(): StateFlow<EnhancedTripRecordingState> = state.asStateFlow()
}
