/*
 * Immutable sensor configuration holding one sampling rate in hertz, compared and hashed by that
 * value.
 */
package app.sensing;

public final class UserAccelerationConfiguration extends SensorConfiguration {
    public final double hertz;

    public UserAccelerationConfiguration() {
        this(0);
    }

    @Override // app.sensing.SensorConfiguration
    public final double getHertz() {
        return this.hertz;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAccelerationConfiguration)) {
            return false;
        }
        return Double.compare(this.hertz, ((UserAccelerationConfiguration) obj).hertz) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    public final String toString() {
        return "UserAccelerationConfiguration(hertz=" + this.hertz + ")";
    }

    public UserAccelerationConfiguration(double hertz) {
        this.hertz = hertz;
    }

    /**
     * The int argument is ignored and 9.0 is stored. The no-argument constructor resolves to this
     * one through this(0), so it also yields 9.0, and new UserAccelerationConfiguration(50) equals
     * it.
     */
    public UserAccelerationConfiguration(int i) {
        this(9.0d);
    }
}
