package app.sensing;

/**
 * Exposes a name through a single getter.
 */
public interface Named2 {
    String getName();
}
