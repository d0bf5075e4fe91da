/*
 * Exposes a Flow of Boolean values through a single enabledFlow accessor.
 */
package app.sensing;

import kotlinx.coroutines.flow.Flow;

public interface BooleanFlowSource {
    Flow<Boolean> enabledFlow();
}
