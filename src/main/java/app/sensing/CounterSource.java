/*
 * Exposes counts as integer flows, either overall or from a timestamp on.
 */
package app.sensing;

public interface CounterSource {
    kotlinx.coroutines.flow.Flow<Integer> observeCount();

    kotlinx.coroutines.flow.Flow<Integer> observeCountSince(long timestamp);
}
