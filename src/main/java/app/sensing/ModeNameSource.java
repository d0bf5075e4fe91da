/*
 * Supplies one string label through its only method.
 */
package app.sensing;

public interface ModeNameSource {
    String label();
}
