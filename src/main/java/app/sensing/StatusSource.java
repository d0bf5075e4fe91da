package app.sensing;

/**
 * The range and units of getSignalStrength are left to each implementation.
 */
public interface StatusSource {

    boolean isEnabled();

    float getSignalStrength();
}
