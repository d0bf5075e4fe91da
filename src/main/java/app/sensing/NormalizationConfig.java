/*
 * Value holding two fixed normalization thresholds, with equality and hashing over both floats.
 */
package app.sensing;

/**
 * Normalization thresholds: horizontal accuracy in meters and the speed value treated as invalid.
 */
public final class NormalizationConfig extends FilterState {
    public final float horizontalAccuracyMeters;
    public final float invalidSpeedMps;

    /**
     * Delegates with 0. The int constructor below sets fixed values whatever it is given.
     */
    public NormalizationConfig() {
        this(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NormalizationConfig)) return false;
        NormalizationConfig otherNormalizationConfig = (NormalizationConfig) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.horizontalAccuracyMeters, otherNormalizationConfig.horizontalAccuracyMeters) == 0 && Float.compare(this.invalidSpeedMps, otherNormalizationConfig.invalidSpeedMps) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the accuracy hash plus the speed hash.
        int result = Float.hashCode(this.horizontalAccuracyMeters) * 31;
        return Float.hashCode(this.invalidSpeedMps) + result;
    }

    @Override
    public final String toString() {
        return "NormalizationConfiguration(horizontalAccuracyMeters=" + this.horizontalAccuracyMeters + ", invalidSpeedMps=" + this.invalidSpeedMps + ")";
    }

    /**
     * Example: new NormalizationConfig(5) equals new NormalizationConfig(), because both hold 10.0
     * and -1.0.
     */
    public NormalizationConfig(int i) {
        this.horizontalAccuracyMeters = 10.0f;
        this.invalidSpeedMps = -1.0f;
    }
}
