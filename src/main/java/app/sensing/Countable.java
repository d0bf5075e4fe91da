/*
 * Single-method contract for an object that reports an integer count.
 */
package app.sensing;

public interface Countable {
    int count();
}
