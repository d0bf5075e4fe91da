/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package app.sensing;

public interface MarkerInterface {
}
