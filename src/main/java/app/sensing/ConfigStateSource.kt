package app.sensing

import kotlinx.coroutines.flow.StateFlow

/** The SDK's remote configuration as it is now and as it changes. */
interface ConfigStateSource {
    val stateFlow: StateFlow<Map<String, Any?>>
}
