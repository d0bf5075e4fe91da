/*
 * Minimal lifecycle contract with a start call and a stop call.
 */
package app.sensing;

public interface Lifecycle2 {
    void start();

    void stop();
}
