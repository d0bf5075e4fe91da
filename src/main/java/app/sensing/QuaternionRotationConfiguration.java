/*
 * Sensor configuration that carries a sampling rate in hertz, 9.0 by default, and bases its value
 * methods on that single field.
 */
package app.sensing;

public final class QuaternionRotationConfiguration extends SensorConfiguration {
    public final double hertz;

    public QuaternionRotationConfiguration() {
        // The no-argument form delegates here with 9.0, so both constructors end in the same field
        // assignment.
        this(9.0);
    }

    public QuaternionRotationConfiguration(final double hertz) {
        this.hertz = hertz;
    }

    @Override
    public double getHertz() {
        return hertz;
    }

    @Override
    public String toString() {
        return "QuaternionRotationConfiguration(hertz=" + hertz + ")";
    }

    @Override
    public int hashCode() {
        // Double.hashCode agrees with the Double.compare used in equals, so equal objects hash
        // equally.
        return Double.hashCode(hertz);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof QuaternionRotationConfiguration)) return false;
        final QuaternionRotationConfiguration that = (QuaternionRotationConfiguration) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(hertz, that.hertz) == 0;
    }
}
