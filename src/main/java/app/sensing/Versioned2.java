/*
 * Lets an object report an integer version number through one method.
 */
package app.sensing;

public interface Versioned2 {
    int version();
}
