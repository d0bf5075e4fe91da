package app.sensing;

/**
 * Scales a double by an int factor, or converts a long directly.
 */
public interface Scaler {
    double scale(double value, int factor);

    double scaleLong(long value);
}
