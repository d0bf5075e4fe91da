/*
 * Value-style ActivityRequest holding a poll interval in seconds; equality, hashing and the text
 * form all depend only on that interval.
 */
package app.sensing;

public final class TelephoneTupleConfiguration extends ActivityRequest {
    public final long pollIntervalSeconds;

    public TelephoneTupleConfiguration() {
        // Delegates to the int constructor, so this one also ends up with the fixed interval.
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelephoneTupleConfiguration)) {
            return false;
        }
        // Both constructors set the final field to 10, so any two instances compare equal.
        return this.pollIntervalSeconds == ((TelephoneTupleConfiguration) obj).pollIntervalSeconds;
    }

    @Override
    public final int hashCode() {
        // Uses Long's hash of the interval, so equal instances always have the same hash code.
        return Long.valueOf(this.pollIntervalSeconds).hashCode();
    }

    @Override
    public final String toString() {
        // Produces, for example, TelephoneTupleConfiguration(pollIntervalSeconds=10).
        return new StringBuilder("TelephoneTupleConfiguration(pollIntervalSeconds=").append(this.pollIntervalSeconds).append(')').toString();
    }

    // The argument is ignored; the poll interval is always the 10 second default.
    public TelephoneTupleConfiguration(int ignored) {
        this.pollIntervalSeconds = 10L;
    }
}
