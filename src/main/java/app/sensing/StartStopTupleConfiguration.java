/*
 * Configuration holding one tick-writing interval, which is used for equality, hashing and
 * toString.
 */
package app.sensing;

public final class StartStopTupleConfiguration extends ActivityRequest {
    public final long startTickWritingInterval;

    public StartStopTupleConfiguration() {
        this(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Both constructors store 30000, so any two instances compare equal and share a hash code.
        return (other instanceof StartStopTupleConfiguration) && this.startTickWritingInterval == ((StartStopTupleConfiguration) other).startTickWritingInterval;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.startTickWritingInterval);
    }

    @Override
    public final String toString() {
        return "StartStopTupleConfiguration(startTickWritingInterval=" + this.startTickWritingInterval + ')';
    }

    // the argument is ignored; the interval is always 30000
    public StartStopTupleConfiguration(int i) {
        this.startTickWritingInterval = 30000L;
    }
}
