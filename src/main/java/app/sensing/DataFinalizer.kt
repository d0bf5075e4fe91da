package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.DataFinalizationProcessor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the current state asks for its data to be finalized, as the pipeline's configuration switches it. */
class DataFinalizer : DataFinalizationProcessor.Finalizer {
    private val enabledState = MutableStateFlow(false)

    /** The switch as it changes; off until a state turns it on. */
    val enabled: StateFlow<Boolean> = enabledState.asStateFlow()

    override fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }
}
