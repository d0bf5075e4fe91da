/*
 * Holds immutable downsampling rates in Hz for eight sensor streams plus four flags, with
 * value-style equals, hashCode and toString over all twelve fields. Instances come from a
 * mask-driven constructor: each set bit picks a fixed default for one field, while clear bits take
 * the passed argument or fall back to 0.0 or false. The no-argument constructor passes 4095 and so
 * gets every default at once.
 */
package app.sensing;

public final class PabloConfiguration extends FilterState {
    public final double accelerometerDownsamplingHz;
    public final double calibratedMagnetometerDownsamplingHz;
    public final boolean detectCrash;
    public final boolean detectCrashWithoutGps;
    public final double gravityDownsamplingHz;
    public final double gyroscopeDownsamplingHz;
    public final boolean performDownsampling;
    public final double pressureDownsamplingHz;
    public final double quaternionDownsamplingHz;
    public final double rawMagnetometerDownsamplingHz;
    public final boolean enableExperimentalAlgorithms;
    public final double userAccelerationDownsamplingHz;

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns early before the twelve field comparisons.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PabloConfiguration)) {
            return false;
        }
        PabloConfiguration pabloConfiguration = (PabloConfiguration) obj;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Double.hashCode.
        return Double.compare(this.accelerometerDownsamplingHz, pabloConfiguration.accelerometerDownsamplingHz) == 0 && Double.compare(this.calibratedMagnetometerDownsamplingHz, pabloConfiguration.calibratedMagnetometerDownsamplingHz) == 0 && Double.compare(this.gravityDownsamplingHz, pabloConfiguration.gravityDownsamplingHz) == 0 && Double.compare(this.gyroscopeDownsamplingHz, pabloConfiguration.gyroscopeDownsamplingHz) == 0 && Double.compare(this.pressureDownsamplingHz, pabloConfiguration.pressureDownsamplingHz) == 0 && Double.compare(this.quaternionDownsamplingHz, pabloConfiguration.quaternionDownsamplingHz) == 0 && Double.compare(this.rawMagnetometerDownsamplingHz, pabloConfiguration.rawMagnetometerDownsamplingHz) == 0 && Double.compare(this.userAccelerationDownsamplingHz, pabloConfiguration.userAccelerationDownsamplingHz) == 0 && this.detectCrash == pabloConfiguration.detectCrash && this.detectCrashWithoutGps == pabloConfiguration.detectCrashWithoutGps && this.performDownsampling == pabloConfiguration.performDownsampling && this.enableExperimentalAlgorithms == pabloConfiguration.enableExperimentalAlgorithms;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with the multiply-by-31 chain, in the same order as equals; int
        // overflow simply wraps around.
        int hashCode = Double.hashCode(this.accelerometerDownsamplingHz) * 31;

        hashCode = (hashCode + Double.hashCode(this.calibratedMagnetometerDownsamplingHz)) * 31;

        hashCode = (hashCode + Double.hashCode(this.gravityDownsamplingHz)) * 31;

        hashCode = (hashCode + Double.hashCode(this.gyroscopeDownsamplingHz)) * 31;

        hashCode = (hashCode + Double.hashCode(this.pressureDownsamplingHz)) * 31;

        hashCode = (hashCode + Double.hashCode(this.quaternionDownsamplingHz)) * 31;

        hashCode = (hashCode + Double.hashCode(this.rawMagnetometerDownsamplingHz)) * 31;

        hashCode = (hashCode + Double.hashCode(this.userAccelerationDownsamplingHz)) * 31;

        // Booleans add 1 or 0, so toggling only enableExperimentalAlgorithms changes the hash by
        // exactly 1.
        hashCode = hashCode + (this.detectCrash ? 1 : 0);
        int shifted1 = hashCode * 31;
        hashCode = shifted1 + (this.detectCrashWithoutGps ? 1 : 0);
        int shifted2 = hashCode * 31;
        hashCode = shifted2 + (this.performDownsampling ? 1 : 0);
        int shifted3 = hashCode * 31;
        return shifted3 + (this.enableExperimentalAlgorithms ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Produces name=value pairs for all twelve fields, e.g.
        // PabloConfiguration(accelerometerDownsamplingHz=9.0, ...,
        // enableExperimentalAlgorithms=false).
        StringBuilder sb = new StringBuilder("PabloConfiguration(accelerometerDownsamplingHz=");
        sb.append(this.accelerometerDownsamplingHz);
        sb.append(", calibratedMagnetometerDownsamplingHz=");
        sb.append(this.calibratedMagnetometerDownsamplingHz);
        sb.append(", gravityDownsamplingHz=");
        sb.append(this.gravityDownsamplingHz);
        sb.append(", gyroscopeDownsamplingHz=");
        sb.append(this.gyroscopeDownsamplingHz);
        sb.append(", pressureDownsamplingHz=");
        sb.append(this.pressureDownsamplingHz);
        sb.append(", quaternionDownsamplingHz=");
        sb.append(this.quaternionDownsamplingHz);
        sb.append(", rawMagnetometerDownsamplingHz=");
        sb.append(this.rawMagnetometerDownsamplingHz);
        sb.append(", userAccelerationDownsamplingHz=");
        sb.append(this.userAccelerationDownsamplingHz);
        sb.append(", detectCrash=");
        sb.append(this.detectCrash);
        sb.append(", detectCrashWithoutGps=");
        sb.append(this.detectCrashWithoutGps);
        sb.append(", performDownsampling=");
        sb.append(this.performDownsampling);
        sb.append(", enableExperimentalAlgorithms=");
        return sb.append(this.enableExperimentalAlgorithms).append(')').toString();
    }

    public PabloConfiguration() {
        // Mask 4095 sets every bit the constructor tests, so the 0.0 and false arguments are
        // ignored: rates become 9.0 Hz except pressure at 50.0, both crash flags false and
        // performDownsampling true.
        this(0.0d, false, false, 4095);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public PabloConfiguration(double accelerometerHz, boolean detectCrash, boolean detectCrashWithoutGps, int mask) {
        // Bit 1 chooses between the default 9.0 and accelerometerHz; for example, mask 0 with
        // accelerometerHz 20.0 keeps 20.0.
        double accelerometer = (mask & 1) != 0 ? 9.0d : accelerometerHz;
        // Bits 2 through 128 have no matching argument: a set bit gives the default, 9.0 or 50.0
        // for pressure at bit 16, and a clear bit gives 0.0.
        double calibratedMagnetometer = (mask & 2) != 0 ? 9.0d : 0.0d;
        double gravity = (mask & 4) != 0 ? 9.0d : 0.0d;
        double gyroscope = (mask & 8) != 0 ? 9.0d : 0.0d;
        double pressure = (mask & 16) != 0 ? 50.0d : 0.0d;
        double quaternion = (mask & 32) != 0 ? 9.0d : 0.0d;
        double rawMagnetometer = (mask & 64) != 0 ? 9.0d : 0.0d;
        double userAcceleration = (mask & 128) != 0 ? 9.0d : 0.0d;
        // Bits 256 and 512 force the crash flags to false; when those bits are clear, the passed
        // booleans are used.
        boolean crash = (mask & 256) != 0 ? false : detectCrash;
        boolean crashWithoutGps = (mask & 512) != 0 ? false : detectCrashWithoutGps;
        // performDownsampling has no argument and is true only when bit 1024 is set.
        boolean downsampling = (mask & 1024) != 0;

        // Example: mask 1024 with accelerometerHz 5.0 and detectCrash true stores 5.0 Hz, 0.0 for
        // the other seven rates, detectCrash true and performDownsampling true.
        this.accelerometerDownsamplingHz = accelerometer;
        this.calibratedMagnetometerDownsamplingHz = calibratedMagnetometer;
        this.gravityDownsamplingHz = gravity;
        this.gyroscopeDownsamplingHz = gyroscope;
        this.pressureDownsamplingHz = pressure;
        this.quaternionDownsamplingHz = quaternion;
        this.rawMagnetometerDownsamplingHz = rawMagnetometer;
        this.userAccelerationDownsamplingHz = userAcceleration;
        this.detectCrash = crash;
        this.detectCrashWithoutGps = crashWithoutGps;
        this.performDownsampling = downsampling;
        // enableExperimentalAlgorithms is false for every instance these constructors build.
        this.enableExperimentalAlgorithms = false;
    }
}
