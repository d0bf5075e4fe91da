/*
 * Callback that accepts an int rate.
 */
package app.sensing;

public interface RateConsumer {
    void accept(int rate);
}
