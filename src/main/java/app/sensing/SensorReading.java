/*
 * Contract for a reading that exposes an integer label and a long timestamp.
 */
package app.sensing;

public interface SensorReading {
    int getLabel();

    long getTimestamp();
}
