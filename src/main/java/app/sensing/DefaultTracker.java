package app.sensing;

/**
 * What DefaultTrackerFactory builds on each get(). Nothing else constructs or reads it, so it declares no
 * state.
 */
public final class DefaultTracker {
}
