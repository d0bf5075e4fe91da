package app.sensing;

/**
 * Emits counts as flows, either in total or since a timestamp.
 */
public interface CounterSource {
    kotlinx.coroutines.flow.d<Integer> observeCount();

    kotlinx.coroutines.flow.d<Integer> observeCountSince(long timestamp);
}
