/*
 * Magnetometer setting whose hertz value is set to 9.0 by both constructors; equality and hashing
 * use that value.
 */
package app.sensing;

public final class MagnetometerConfiguration extends SensorConfiguration {
    public final double hertz;

    public MagnetometerConfiguration() {
        // The literal 0 selects the int constructor, which ignores it, so a default instance also
        // has 9.0 Hz.
        this(0);
    }

    @Override // engine.SensorConfiguration
    public final double getHertz() {
        return this.hertz;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MagnetometerConfiguration)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        return Double.compare(this.hertz, ((MagnetometerConfiguration) obj).hertz) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    public final String toString() {
        return "MagnetometerConfiguration(hertz=" + this.hertz + ')';
    }

    /**
     * The argument is not read; hertz is 9.0 whatever value is passed.
     */
    public MagnetometerConfiguration(int i) {
        this.hertz = 9.0d;
    }
}
