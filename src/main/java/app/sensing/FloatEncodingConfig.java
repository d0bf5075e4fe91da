/*
 * Final FilterState subclass with no members of its own.
 */
package app.sensing;

public final class FloatEncodingConfig extends FilterState {
}
