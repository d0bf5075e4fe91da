/*
 * Request configuration whose only compared state is pollIntervalSeconds, which both constructors
 * fix at 10. equals, hashCode and toString use that field alone, so any two instances compare
 * equal and hash alike.
 */
package app.sensing;

public final class UiTupleConfiguration extends ActivityRequest {

    public final long pollIntervalSeconds;

    public UiTupleConfiguration() {
        this(0);
    }

    /**
     * The int argument is ignored, and the interval is always set to 10 seconds.
     */
    public UiTupleConfiguration(int ignored) {
        this.pollIntervalSeconds = 10L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiTupleConfiguration)) {
            return false;
        }
        UiTupleConfiguration otherConfig = (UiTupleConfiguration) other;
        // Fields inherited from ActivityRequest take no part in the comparison.
        return this.pollIntervalSeconds == otherConfig.pollIntervalSeconds;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.pollIntervalSeconds);
    }

    @Override
    public final String toString() {
        // With the fixed interval, the result is always
        // UiTupleConfiguration(pollIntervalSeconds=10).
        return new StringBuilder("UiTupleConfiguration(pollIntervalSeconds=").append(this.pollIntervalSeconds).append(')').toString();
    }
}
