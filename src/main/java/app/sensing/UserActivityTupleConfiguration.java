/*
 * Holds one hertz rate for activity tuples, 0.1 by default, and compares instances by that value.
 */
package app.sensing;

public final class UserActivityTupleConfiguration extends SensorConfiguration {
    public final double hertz;

    public UserActivityTupleConfiguration() {
        // The literal 0 is an int, so this calls the int constructor and sets 0.1 Hz, not 0.0.
        this(0);
    }

    public UserActivityTupleConfiguration(double d) {
        this.hertz = d;
    }

    public UserActivityTupleConfiguration(int i) {
        // The argument is unused; 0.1 Hz is one sample every 10 seconds.
        this(0.1d);
    }

    @Override // engine.SensorConfiguration
    public final double getHertz() {
        return this.hertz;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserActivityTupleConfiguration)) {
            return false;
        }
        // Double.compare makes NaN equal to itself and keeps 0.0 apart from -0.0, matching
        // Double.hashCode.
        return Double.compare(this.hertz, ((UserActivityTupleConfiguration) obj).hertz) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    public final String toString() {
        return "UserActivityTupleConfiguration(hertz=" + this.hertz + ')';
    }
}
