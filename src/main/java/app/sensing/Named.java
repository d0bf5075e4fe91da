/*
 * Exposes a single string through name(), for anything that can be labelled.
 */
package app.sensing;

public interface Named {
    String name();
}
