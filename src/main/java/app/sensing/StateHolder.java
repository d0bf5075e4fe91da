package app.sensing;

import app.common.SessionState;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Exposes the current session state and the state flow that publishes its changes.
 */
public interface StateHolder {
    SessionState getState();

    StateFlowImpl getStateFlow();
}
