package app.sensing;

/**
 * What ObjectProvider builds on each get(). Nothing else constructs or reads it, so it declares no
 * state.
 */
public final class DefaultModel {
}
