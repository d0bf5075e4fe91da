/*
 * Holds one hertz rate, 9.0 by default, and compares instances by that value.
 */
package app.sensing;

public final class QuaternionGameRotationConfiguration extends SensorConfiguration {
    public final double hertz;

    public QuaternionGameRotationConfiguration() {
        // The int literal 0 resolves to the int constructor, not the double one, so the default
        // rate is 9.0 Hz rather than 0.
        this(0);
    }

    public QuaternionGameRotationConfiguration(double d) {
        this.hertz = d;
    }

    public QuaternionGameRotationConfiguration(int i) {
        // The argument is unused; this delegates to the double constructor with a fixed 9.0.
        this(9.0d);
    }

    @Override // engine.SensorConfiguration
    public final double getHertz() {
        return this.hertz;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuaternionGameRotationConfiguration)) {
            return false;
        }
        // Double.compare makes NaN equal to itself and keeps 0.0 apart from -0.0, which matches
        // Double.hashCode.
        return Double.compare(this.hertz, ((QuaternionGameRotationConfiguration) obj).hertz) == 0;
    }

    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    public final String toString() {
        return "QuaternionGameRotationConfiguration(hertz=" + this.hertz + ')';
    }
}
