/*
 * Holds the current upload configuration as a state flow. A new collector first receives the
 * latest value, and postEvent replaces that value; StateFlow does not re-emit a value equal to the
 * current one.
 */
package app.sensing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import api.UploadConfiguration

class ConfigStateHolder(
    uploadConfiguration: UploadConfiguration
) : EventSource {
    private val configMutableState = MutableStateFlow(uploadConfiguration)
    private val flow: StateFlow<UploadConfiguration> = configMutableState.asStateFlow()

    override fun observeEvents(): StateFlow<UploadConfiguration> {
        return flow
    }

    override fun postEvent(uploadConfiguration: UploadConfiguration) {
        configMutableState.value = uploadConfiguration
    }
}
