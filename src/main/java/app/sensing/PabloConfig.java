/*
 * Immutable value object holding eight downsampling periods, one per sensor stream. It also holds
 * five switches: crash detection, crash detection without GPS, downsampling, experimental
 * algorithms and hard-brake detection. equals, hashCode and toString each cover all thirteen
 * fields, with doubles compared by Double.compare. The constructor takes the eight periods first
 * and then the five flags, an order that differs from the field declarations, so positional
 * callers must follow the constructor.
 */
package app.sensing;

public final class PabloConfig {
    /**
     * Periods are stored as given with no unit, range or NaN checks, so zero or negative values
     * are accepted.
     */
    public final double accelerometerDownsamplingPeriod;
    public final double calibratedMagnetometerDownsamplingPeriod;
    public final boolean detectCrash;
    public final boolean detectCrashWithoutGps;
    public final boolean detectHardBrakes;
    public final boolean enableExperimentalAlgorithms;
    public final double gravityDownsamplingPeriod;
    public final double gyroscopeDownsamplingPeriod;
    public final boolean performDownsampling;
    public final double pressureDownsamplingPeriod;
    public final double quaternionDownsamplingPeriod;
    public final double rawMagnetometerDownsamplingPeriod;
    public final double userAccelerationDownsamplingPeriod;

    /**
     * Periods arrive as accelerometer, calibrated magnetometer, gravity, gyroscope, pressure,
     * quaternion, raw magnetometer, then user acceleration; swapping two doubles or two booleans
     * still compiles but silently changes their meaning.
     */
    public PabloConfig(double accelerometerDownsamplingPeriod, double calibratedMagnetometerDownsamplingPeriod, double gravityDownsamplingPeriod, double gyroscopeDownsamplingPeriod, double pressureDownsamplingPeriod, double quaternionDownsamplingPeriod, double rawMagnetometerDownsamplingPeriod, double userAccelerationDownsamplingPeriod, boolean detectCrash, boolean detectCrashWithoutGps, boolean performDownsampling, boolean enableExperimentalAlgorithms, boolean detectHardBrakes) {
        this.accelerometerDownsamplingPeriod = accelerometerDownsamplingPeriod;
        this.calibratedMagnetometerDownsamplingPeriod = calibratedMagnetometerDownsamplingPeriod;
        this.gravityDownsamplingPeriod = gravityDownsamplingPeriod;
        this.gyroscopeDownsamplingPeriod = gyroscopeDownsamplingPeriod;
        this.pressureDownsamplingPeriod = pressureDownsamplingPeriod;
        this.quaternionDownsamplingPeriod = quaternionDownsamplingPeriod;
        this.rawMagnetometerDownsamplingPeriod = rawMagnetometerDownsamplingPeriod;
        this.userAccelerationDownsamplingPeriod = userAccelerationDownsamplingPeriod;
        this.detectCrash = detectCrash;
        this.detectCrashWithoutGps = detectCrashWithoutGps;
        this.performDownsampling = performDownsampling;
        this.enableExperimentalAlgorithms = enableExperimentalAlgorithms;
        this.detectHardBrakes = detectHardBrakes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PabloConfig)) {
            return false;
        }
        PabloConfig pabloConfig = (PabloConfig) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps equals
        // consistent with hashCode's bit-based double hashing.
        return Double.compare(this.accelerometerDownsamplingPeriod, pabloConfig.accelerometerDownsamplingPeriod) == 0 && Double.compare(this.calibratedMagnetometerDownsamplingPeriod, pabloConfig.calibratedMagnetometerDownsamplingPeriod) == 0 && Double.compare(this.gravityDownsamplingPeriod, pabloConfig.gravityDownsamplingPeriod) == 0 && Double.compare(this.gyroscopeDownsamplingPeriod, pabloConfig.gyroscopeDownsamplingPeriod) == 0 && Double.compare(this.pressureDownsamplingPeriod, pabloConfig.pressureDownsamplingPeriod) == 0 && Double.compare(this.quaternionDownsamplingPeriod, pabloConfig.quaternionDownsamplingPeriod) == 0 && Double.compare(this.rawMagnetometerDownsamplingPeriod, pabloConfig.rawMagnetometerDownsamplingPeriod) == 0 && Double.compare(this.userAccelerationDownsamplingPeriod, pabloConfig.userAccelerationDownsamplingPeriod) == 0 && this.detectCrash == pabloConfig.detectCrash && this.detectCrashWithoutGps == pabloConfig.detectCrashWithoutGps && this.performDownsampling == pabloConfig.performDownsampling && this.enableExperimentalAlgorithms == pabloConfig.enableExperimentalAlgorithms && this.detectHardBrakes == pabloConfig.detectHardBrakes;
    }

    /**
     * Objects.hashCode boxes each double, so those terms equal Double.hashCode of the same value
     * and stay consistent with the Double.compare checks in equals.
     */
    public final int hashCode() {
        // The accelerometer period is hashed and multiplied by 31, then Objects.hashCode folds in each
        // further period in field order.
        int hash = (((((((Double.hashCode(this.accelerometerDownsamplingPeriod) * 31) * 31 + java.util.Objects.hashCode(this.calibratedMagnetometerDownsamplingPeriod)) * 31 + java.util.Objects.hashCode(this.gravityDownsamplingPeriod)) * 31 + java.util.Objects.hashCode(this.gyroscopeDownsamplingPeriod)) * 31 + java.util.Objects.hashCode(this.pressureDownsamplingPeriod)) * 31 + java.util.Objects.hashCode(this.quaternionDownsamplingPeriod)) * 31 + java.util.Objects.hashCode(this.rawMagnetometerDownsamplingPeriod)) * 31 + java.util.Objects.hashCode(this.userAccelerationDownsamplingPeriod);
        // Each flag adds 1 when true before the running value is multiplied by 31, and
        // detectHardBrakes is added last without a multiply. With every period 0.0 the period part
        // is 0, so only detectHardBrakes true gives 1, while only detectCrash true gives 31 × 31 ×
        // 31 × 31 = 923521. Int overflow wraps silently.
        hash = (hash + (this.detectCrash ? 1 : 0)) * 31;
        hash = (hash + (this.detectCrashWithoutGps ? 1 : 0)) * 31;
        hash = (hash + (this.performDownsampling ? 1 : 0)) * 31;
        hash = (hash + (this.enableExperimentalAlgorithms ? 1 : 0)) * 31;
        return hash + (this.detectHardBrakes ? 1 : 0);
    }

    public final String toString() {
        // Fields are written in constructor order, each double in Double.toString form, for
        // example accelerometerDownsamplingPeriod=0.5, ending with detectHardBrakes and a closing
        // parenthesis.
        StringBuilder sb = new StringBuilder("PabloConfig(accelerometerDownsamplingPeriod=");
        sb.append(this.accelerometerDownsamplingPeriod);
        sb.append(", calibratedMagnetometerDownsamplingPeriod=");
        sb.append(this.calibratedMagnetometerDownsamplingPeriod);
        sb.append(", gravityDownsamplingPeriod=");
        sb.append(this.gravityDownsamplingPeriod);
        sb.append(", gyroscopeDownsamplingPeriod=");
        sb.append(this.gyroscopeDownsamplingPeriod);
        sb.append(", pressureDownsamplingPeriod=");
        sb.append(this.pressureDownsamplingPeriod);
        sb.append(", quaternionDownsamplingPeriod=");
        sb.append(this.quaternionDownsamplingPeriod);
        sb.append(", rawMagnetometerDownsamplingPeriod=");
        sb.append(this.rawMagnetometerDownsamplingPeriod);
        sb.append(", userAccelerationDownsamplingPeriod=");
        sb.append(this.userAccelerationDownsamplingPeriod);
        sb.append(", detectCrash=");
        sb.append(this.detectCrash);
        sb.append(", detectCrashWithoutGps=");
        sb.append(this.detectCrashWithoutGps);
        sb.append(", performDownsampling=");
        sb.append(this.performDownsampling);
        sb.append(", enableExperimentalAlgorithms=");
        sb.append(this.enableExperimentalAlgorithms);
        sb.append(", detectHardBrakes=");
        return sb.append(this.detectHardBrakes).append(')').toString();
    }
}
