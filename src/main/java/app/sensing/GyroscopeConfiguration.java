/*
 * Value object for gyroscope sampling that carries only a rate in hertz, defaulting to 9.0.
 */
package app.sensing;

public final class GyroscopeConfiguration extends SensorConfiguration {
    public final double hertz;

    public GyroscopeConfiguration() {
        this(9.0d);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GyroscopeConfiguration)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Double.hashCode below, so equal objects hash alike.
        return Double.compare(this.hertz, ((GyroscopeConfiguration) obj).hertz) == 0;
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        return "GyroscopeConfiguration(hertz=" + this.hertz + ")";
    }

    public GyroscopeConfiguration(double d) {
        this.hertz = d;
    }
}
