/*
 * A two-method start and stop contract; nothing shown here fixes an order between the calls.
 */
package app.sensing;

public interface ForegroundStartTrigger {
    void stop();
    void start();
}
