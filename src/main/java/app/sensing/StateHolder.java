/*
 * Exposes the current EnhancedTripRecordingState both as a snapshot and as a StateFlow.
 */
package app.sensing;

import core.EnhancedTripRecordingState;

import kotlinx.coroutines.flow.StateFlow;

public interface StateHolder {
    EnhancedTripRecordingState getState();

    StateFlow<EnhancedTripRecordingState> getStateFlow();
}
