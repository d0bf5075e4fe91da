/*
 * Immutable sensor configuration holding one sampling rate in hertz, 9.0 when built with no
 * argument; equality, hashing and the text form all follow that single value.
 */
package app.sensing;

public final class AccelerometerConfiguration extends SensorConfiguration {
    public final double hertz;

    public AccelerometerConfiguration() {
        this(9.0d);
    }

    @Override // app.sensing.SensorConfiguration
    public final double getHertz() {
        return this.hertz;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccelerometerConfiguration)) {
            return false;
        }
        // Double.compare makes NaN equal to itself and 0.0 differ from -0.0, which matches
        // Double.hashCode.
        return Double.compare(this.hertz, ((AccelerometerConfiguration) obj).hertz) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    public final String toString() {
        return "AccelerometerConfiguration(hertz=" + this.hertz + ")";
    }

    public AccelerometerConfiguration(double hertz) {
        this.hertz = hertz;
    }
}
