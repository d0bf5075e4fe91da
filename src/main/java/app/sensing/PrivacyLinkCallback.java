package app.sensing;

/**
 * The NoLo state as a number: 1 available and enabled, 0 available only, -1 unavailable.
 */
public interface PrivacyLinkCallback {
    int currentState();
}
