package app.sensing

/**
 * Holds what SwitchingFactory2's default case hands it, and declares no other state.
 */
class PrivacyFlowSource(
    val stateFlowSource: StateFlowSource2,
    val versioned: Versioned2,
    val privacyLinkCallback: PrivacyLinkCallback,
    val flowProvider: FlowProvider,
)
