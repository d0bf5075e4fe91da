package app.sensing;

/**
 * Exposes two string values as a pair through separate getters.
 */
public interface NamedValuePair {
    String getFirstValue();

    String getSecondValue();
}
