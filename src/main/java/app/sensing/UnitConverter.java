/*
 * Scales a double by 2^bits plus a half step away from zero, and converts epoch milliseconds to
 * seconds.
 */
package app.sensing;

public final class UnitConverter implements Scaler {
    @Override
    public final double scale(double value, int bits) {
        double scaleRatio = 1.0d / (1 << (bits + 1));
        if (value < 0.0d) {
            scaleRatio = -scaleRatio;
        }
        // This equals value*2^bits plus 0.5 away from zero: value 1.0 with bits 2 gives 4.5.
        return (value + scaleRatio) * (1 << bits);
    }

    @Override
    public final double scaleLong(long epochMillis) {
        return epochMillis / 1000.0d;
    }
}
