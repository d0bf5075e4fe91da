/*
 * Empty final class with no fields or methods, holding no state.
 */
package app.sensing;

public final class Placeholder {
}
