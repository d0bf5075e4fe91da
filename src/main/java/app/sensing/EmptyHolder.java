/*
 * A class with no fields or methods, so instances differ only by identity.
 */
package app.sensing;

public final class EmptyHolder {
}
