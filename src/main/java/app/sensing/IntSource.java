/*
 * Supplies a single int through one no-argument method.
 */
package app.sensing;

public interface IntSource {
    int value();
}
