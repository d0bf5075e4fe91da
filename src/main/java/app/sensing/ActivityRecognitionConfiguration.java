/*
 * Immutable activity recognition sensor configuration holding a sampling rate and a passive-only
 * flag, with value-based equals, hashCode and toString. Both constructors set hertz to 0.0, so two
 * instances can differ only in passiveOnly.
 */
package app.sensing;

public final class ActivityRecognitionConfiguration extends SensorConfiguration {
    public final double hertz;
    public final boolean passiveOnly;

    public ActivityRecognitionConfiguration() {
        // 3 & 2 is nonzero, so the false argument is ignored and passiveOnly resolves to false.
        this(false, 3);
    }

    @Override
    public final double getHertz() {
        return hertz;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityRecognitionConfiguration)) {
            return false;
        }
        ActivityRecognitionConfiguration configuration = (ActivityRecognitionConfiguration) other;
        double otherHertz = configuration.hertz;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches how Double.hashCode behaves.
        if (Double.compare(this.hertz, otherHertz) != 0) {
            return false;
        }
        return passiveOnly == configuration.passiveOnly;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(hertz) * 31;
        int passive = this.passiveOnly ? 1 : 0;
        // Adds 1 when passiveOnly is true and 0 otherwise, so with hertz 0.0 the hash is 0 or 1.
        return result + (passive != 0 ? 1 : passive);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActivityRecognitionConfiguration(hertz=").append(hertz)
                .append(", passiveOnly=").append(passiveOnly).append(')').toString();
    }

    public ActivityRecognitionConfiguration(boolean passiveOnly, int defaultsMask) {
        // bit 2 of the mask marks passiveOnly as left at its default
        boolean resolvedPassiveOnly = (defaultsMask & 2) != 0 ? false : passiveOnly;
        hertz = 0.0;
        this.passiveOnly = resolvedPassiveOnly;
    }
}
