/*
 * Exposes a version as a boxed Integer rather than a primitive int.
 */
package app.sensing;

public interface Versioned {
    Integer getVersion();
}
