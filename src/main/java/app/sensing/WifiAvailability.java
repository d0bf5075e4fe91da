/*
 * Answers one boolean question, whether Wi-Fi is available, through isAvailable().
 */
package app.sensing;

public interface WifiAvailability {
    boolean isAvailable();
}
