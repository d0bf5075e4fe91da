/*
 * Republishes each configured state as a map of its state name and transition reason.
 */
package app.sensing

class DebugInfoCollector constructor(
    private val recordingManager: ConfiguredStateManager,
    private val debugInfoPublisher: MapConsumer,
) : DebugStateReporter {
    /**
     * collect suspends while the flow keeps emitting, so run returns only if it completes.
     */
    override suspend fun run() = recordingManager.flow.collect {
        debugInfoPublisher.accept(
            mapOf(
                "state" to it.stateName,
                "transition_reason" to it.stateConfigParams.transition.transitionReason
            )
        )
    }
}
