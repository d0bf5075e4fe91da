/*
 * Supplies a single String on demand through one call with no arguments.
 */
package app.sensing;

public interface StringSource {
    String get();
}
