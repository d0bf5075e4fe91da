package app.sensing;

/**
 * Whether a Bluetooth headset (or hands-free) audio device is connected now.
 */
public interface ConnectionCheck {
    boolean isConnected();
}
