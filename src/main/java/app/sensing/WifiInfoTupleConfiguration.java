/*
 * Wi-Fi info setting holding a heartbeat duration in milliseconds, 60000 by default; equality and
 * hashing use that value.
 */
package app.sensing;

public final class WifiInfoTupleConfiguration extends ActivityRequest {
    public final long heartbeatDurationMillis;

    public WifiInfoTupleConfiguration() {
        this(0);
    }

    public WifiInfoTupleConfiguration(int i) {
        // The argument is not read, and 60000 ms is one minute, so every instance has the same
        // value and all instances are equal.
        this.heartbeatDurationMillis = 60000L;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiInfoTupleConfiguration)) {
            return false;
        }
        return this.heartbeatDurationMillis == ((WifiInfoTupleConfiguration) obj).heartbeatDurationMillis;
    }

    public final int hashCode() {
        return Long.hashCode(this.heartbeatDurationMillis);
    }

    public final String toString() {
        return new StringBuilder("WifiInfoTupleConfiguration(heartbeatDurationMillis=").append(this.heartbeatDurationMillis).append(')').toString();
    }
}
