/*
 * Value-style sensor configuration carrying only a sampling rate in hertz, 9.0 by default;
 * equality and hashing depend on that rate alone.
 */
package app.sensing;

public final class CalibratedMagnetometerConfiguration extends SensorConfiguration {
    public final double hertz;

    public CalibratedMagnetometerConfiguration() {
        this(9.0d);
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode below.
        return (other instanceof CalibratedMagnetometerConfiguration) && Double.compare(this.hertz, ((CalibratedMagnetometerConfiguration) other).hertz) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        return "CalibratedMagnetometerConfiguration(hertz=" + this.hertz + ')';
    }

    public CalibratedMagnetometerConfiguration(double hertz) {
        this.hertz = hertz;
    }
}
