package app.sensing;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Exposes a raw MutableStateFlow, so any holder can also write to it.
 */
public interface StateFlowSource2 {
    MutableStateFlow getStateFlow();
}
