package app.sensing;

import kotlinx.coroutines.flow.StateFlowImpl;

public interface StateFlowSource2 {
    /**
     * Exposes the concrete StateFlowImpl, not the read-only StateFlow interface.
     */
    StateFlowImpl getStateFlow();
}
