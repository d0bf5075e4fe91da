/*
 * Passes StateTransition values from submitItem to every collector of observeItems through one
 * shared hot flow.
 */
package app.sensing;


import kotlinx.coroutines.channels.BufferOverflow;

public final class EventFlowHolder implements StateTransitionStore {

    /**
     * With no replay, new collectors miss earlier transitions. One buffer slot with DROP_OLDEST
     * lets tryEmit succeed without suspending, dropping the oldest pending value when a collector
     * lags.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow events =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public final kotlinx.coroutines.flow.Flow<StateTransition> items =
            kotlinx.coroutines.flow.FlowKt.asSharedFlow(events);

    @Override
    public final kotlinx.coroutines.flow.Flow<StateTransition> observeItems() {
        return items;
    }

    @Override
    public final void submitItem(StateTransition stateTransition) {
        events.tryEmit(stateTransition);
    }
}
