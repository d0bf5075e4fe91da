/*
 * Exposes a coroutine Flow of Long values through one method.
 */
package app.sensing;

public interface TickFlowSource {
    kotlinx.coroutines.flow.Flow<Long> flow();
}
