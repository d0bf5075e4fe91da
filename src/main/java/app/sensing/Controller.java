/*
 * Control surface with start, stop and an enabled switch taking a boolean.
 */
package app.sensing;

public interface Controller {
    void start();

    void setEnabled(boolean z);

    void stop();
}
