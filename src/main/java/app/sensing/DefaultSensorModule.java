package app.sensing;

/**
 * Concrete module with no overrides, so all behaviour comes from FilterState.
 */
public final class DefaultSensorModule extends FilterState {}
