package app.sensing;

import kotlinx.coroutines.flow.StateFlowImpl;

public interface StateSource {
    components.TrackingState getState();

    StateFlowImpl getStateFlow();
}
