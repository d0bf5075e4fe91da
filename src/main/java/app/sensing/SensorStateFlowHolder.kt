/*
 * Turns the SDK configuration flow into a StateFlow that starts collecting eagerly in the given
 * scope and holds an empty map until the first emission.
 */
package app.sensing

import api.SdkConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SensorStateFlowHolder(
    scope: CoroutineScope,
    sdkConfiguration: SdkConfiguration
) : ConfigStateSource {
    override val stateFlow = sdkConfiguration.getConfigFlow().stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = emptyMap<String, Any?>()
    )
}
