/*
 * Activity-transition setting with a single flag, recordBicycleTrips, which both constructors set
 * to false; instances compare and hash by that flag.
 */
package app.sensing;

public final class UserActivityTransitionTupleConfiguration extends ActivityRequest {
    public final boolean recordBicycleTrips;

    public UserActivityTransitionTupleConfiguration() {
        this(0);
    }

    public UserActivityTransitionTupleConfiguration(int i) {
        // The int argument is ignored, so every instance has recordBicycleTrips false, all
        // instances are equal and all hash to 0.
        this.recordBicycleTrips = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserActivityTransitionTupleConfiguration)) {
            return false;
        }
        return this.recordBicycleTrips == ((UserActivityTransitionTupleConfiguration) obj).recordBicycleTrips;
    }

    public final int hashCode() {
        return this.recordBicycleTrips ? 1 : 0;
    }

    public final String toString() {
        return new StringBuilder("UserActivityTransitionTupleConfiguration(recordBicycleTrips=").append(this.recordBicycleTrips).append(')').toString();
    }
}
