package app.sensing;

/**
 * Index lookups take long, but getElapsedTimeAt and getCountAt return int.
 */
public interface TimestampSource {
    long getTimestamp();

    long getTimestampAt(long countIndex);

    int getElapsedTimeAt(long countIndex);

    long getElapsedTime();

    int getCountAt(long clockTime);

    long getCount();

    long getStartTime();

    long getEndTime();

    boolean isActive();
}
