/*
 * Sensor configuration holding a single sampling rate in hertz, with value equality. equals uses
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which is consistent with
 * Double.hashCode.
 */
package app.sensing;

public final class PressureConfiguration extends SensorConfiguration {
    public final double hertz;

    public PressureConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PressureConfiguration)) {
            return false;
        }
        return Double.compare(getHertz(), ((PressureConfiguration) obj).getHertz()) == 0;
    }

    @Override
    public double getHertz() {
        return this.hertz;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(getHertz());
    }

    @Override
    public String toString() {
        return "PressureConfiguration(hertz=" + getHertz() + ")";
    }

    /**
     * The literal 0 is an int, so this call picks the int constructor, which ignores it. new
     * PressureConfiguration() therefore ends up at 50.0 Hz, not 0.
     */
    public PressureConfiguration() {
        this(0);
    }

    // Ignores its argument and uses the default rate of 50 Hz.
    public PressureConfiguration(int defaultsMask) {
        this(50.0d);
    }
}
