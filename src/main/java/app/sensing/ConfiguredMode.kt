/*
 * Bundles a mode's optional name, parameters, transition flow and wakeup flag.
 */
package app.sensing

import kotlinx.coroutines.flow.Flow

data class ConfiguredMode(
    val name: String?,
    val modeConfigParams: ModeConfigParams,
    val stateTransition: Flow<StateTransition>,
    val usesWakeup: Boolean,
)
