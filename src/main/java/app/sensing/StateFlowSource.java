/*
 * Exposes a raw-typed SharedFlow that callers can collect state values from.
 */
package app.sensing;

public interface StateFlowSource {
    kotlinx.coroutines.flow.SharedFlow stateFlow();
}
