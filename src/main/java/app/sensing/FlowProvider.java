/*
 * Exposes a raw-typed SharedFlow that collectors subscribe to for emitted values.
 */
package app.sensing;

public interface FlowProvider {
    kotlinx.coroutines.flow.SharedFlow getFlow();
}
