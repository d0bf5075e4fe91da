package app.sensing;

/**
 * A FilterState that overrides nothing.
 */
public final class DefaultConfig extends FilterState {}
