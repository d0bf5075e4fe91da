/*
 * Exposes a raw-typed kotlinx SharedFlow through a single get call.
 */
package app.sensing;

public interface FlowSource3 {
    kotlinx.coroutines.flow.SharedFlow get();
}
