/*
 * Declares a paired start and stop lifecycle for implementing components.
 */
package app.sensing;

public interface Startable {
    void start();

    void stop();
}
