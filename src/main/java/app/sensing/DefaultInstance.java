package app.sensing;

/**
 * What DefaultInstanceProvider builds on each get(). Nothing else constructs or reads it, so it declares no
 * state.
 */
public final class DefaultInstance {
}
