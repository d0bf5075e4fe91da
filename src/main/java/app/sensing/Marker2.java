/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package app.sensing;

public interface Marker2 {
}
