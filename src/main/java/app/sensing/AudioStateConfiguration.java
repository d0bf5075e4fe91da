/*
 * Value type for an activity request that carries one poll interval in seconds. Equality, hashing
 * and the text form depend on that interval alone.
 */
package app.sensing;

public final class AudioStateConfiguration extends ActivityRequest {
    public final long pollIntervalSeconds;

    public AudioStateConfiguration() {
        // This delegates to the int constructor, so a default instance also gets 10 seconds. Every
        // instance therefore compares equal to every other and prints as
        // AudioStateConfiguration(pollIntervalSeconds=10).
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioStateConfiguration)) {
            return false;
        }
        AudioStateConfiguration audioStateConfiguration = (AudioStateConfiguration) obj;
        return pollIntervalSeconds == audioStateConfiguration.pollIntervalSeconds;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so for the interval 10 the hash
        // is 10.
        return Long.hashCode(pollIntervalSeconds);
    }

    @Override
    public final String toString() {
        return new StringBuilder("AudioStateConfiguration(pollIntervalSeconds=").append(pollIntervalSeconds).append(')').toString();
    }

    // The argument is ignored; the poll interval is always 10 seconds.
    public AudioStateConfiguration(int mask) {
        this.pollIntervalSeconds = 10L;
    }

}
