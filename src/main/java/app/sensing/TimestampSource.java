package app.sensing;

/**
 * Index lookups take long, and getElapsedTimeAt and getCountAt return long.
 */
public interface TimestampSource {
    long getTimestamp();

    long getTimestampAt(long countIndex);

    long getElapsedTimeAt(long countIndex);

    long getElapsedTime();

    long getCountAt(long clockTime);

    long getCount();

    long getStartTime();

    long getEndTime();

    boolean isActive();
}
