package app.sensing;

public final class PollIntervalConfig extends ActivityRequest {

    public final long pollIntervalSeconds;

    public PollIntervalConfig() {
        this(0);
    }

    /**
     * The argument is ignored. Every instance polls every 10 seconds.
     */
    public PollIntervalConfig(int ignored) {
        this.pollIntervalSeconds = 10L;
    }

    /**
     * Equality and hashCode use only pollIntervalSeconds. That is always 10, so all instances
     * compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PollIntervalConfig)) {
            return false;
        }
        PollIntervalConfig otherConfig = (PollIntervalConfig) other;
        return this.pollIntervalSeconds == otherConfig.pollIntervalSeconds;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.pollIntervalSeconds);
    }

    @Override
    public final String toString() {
        // The printed label differs from the class name, so log searches must use that label.
        return new StringBuilder("UiTupleConfiguration(pollIntervalSeconds=").append(this.pollIntervalSeconds).append(')').toString();
    }
}
