package app.sensing;

/**
 * A BaseConfig that overrides nothing.
 */
public final class DefaultConfig extends BaseConfig {}
