/*
 * Abstract base for location request settings. Subclasses supply every rate, accuracy, batching
 * and flag value through the abstract getters.
 */
package app.sensing;

public abstract class LocationRequestConfiguration extends SensorConfiguration {
    /**
     * The int argument is never read, so a subclass may pass any value.
     */
    public LocationRequestConfiguration(int unused) {
    }

    public abstract double getHertz();

    public abstract float getAccuracy();

    public abstract int getBatchSize();

    public abstract double getMaxDistance();

    public abstract double getRateHertz();

    public abstract float getThreshold();

    public abstract boolean isCompressed();

    public abstract boolean isEnabled();

    public abstract boolean isRecording();

    public abstract boolean isVerbose();
}
