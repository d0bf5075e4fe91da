package app.sensing;

import java.util.List;

/**
 * Processes a list against a store, reports through the callback and returns an untyped result.
 */
public interface ListProcessor {
    Object process(List items, AsyncStore store, ProcessCallback callback);
}
