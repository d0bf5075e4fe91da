/*
 * Anything that reports a count as an int through one method.
 */
package app.sensing;

public interface Counted {
    int count();
}
