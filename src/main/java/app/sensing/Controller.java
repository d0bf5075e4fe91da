package app.sensing;

/**
 * Starts and stops the engine's foreground service. Nothing here fixes an order among the calls.
 */
public interface Controller {
    void startForegroundSafely(boolean noImmediate);

    void cancelPendingForegroundStart();

    void stopForegroundSafely();
}
