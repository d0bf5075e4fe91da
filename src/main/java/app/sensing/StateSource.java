/*
 * Current NoLoState, as both a snapshot and a StateFlow to observe changes.
 */
package app.sensing;

import core.NoLoState;

import kotlinx.coroutines.flow.StateFlow;

public interface StateSource {
    NoLoState getState();

    StateFlow<NoLoState> getStateFlow();
}
