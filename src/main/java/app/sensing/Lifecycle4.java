/*
 * Contract with two calls to start and stop a component; the interface sets no order between them.
 */
package app.sensing;

public interface Lifecycle4 {
    void stop();

    void start();
}
