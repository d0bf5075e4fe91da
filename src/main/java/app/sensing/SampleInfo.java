package app.sensing;

/**
 * Read-only view of a sample's timestamp, its accuracy and its sample count.
 */
public interface SampleInfo {
    long getTimestamp();

    int getAccuracy();

    int getSampleCount();
}
