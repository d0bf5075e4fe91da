package app.sensing;

/**
 * Declares a paired start and stop, both taking no arguments and returning nothing.
 */
public interface Controllable {
    void start();

    void stop();
}
