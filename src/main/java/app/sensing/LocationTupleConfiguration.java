/*
 * Immutable location request settings: seven fields set by the constructor and three fixed ones,
 * all of them compared in equals and folded into hashCode. The overridden getters of
 * LocationRequestConfiguration expose these fields under their own names, so a caller of
 * getAccuracy or isRecording receives minDistanceMeters or gpsProviderEnabled.
 */
package app.sensing;

public final class LocationTupleConfiguration extends LocationRequestConfiguration {
    public final boolean checkAccuracyForGeofence;
    public final boolean gpsProviderEnabled;
    public final double hertz;
    public final float minDistanceMeters;
    public final boolean networkProviderEnabled;
    public final boolean passiveProviderEnabled;
    public final int priority;
    /**
     * These three are fixed by their initializers, so every instance carries fastestHz 0.0,
     * smallestDisplacementMeters 0.0 and maxWaitHz 1.0.
     */
    public final double fastestHz = 0.0d;
    public final float smallestDisplacementMeters = 0.0f;
    public final double maxWaitHz = 1.0d;

    public LocationTupleConfiguration() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationTupleConfiguration)) {
            return false;
        }
        LocationTupleConfiguration locationTupleConfiguration = (LocationTupleConfiguration) obj;
        // Doubles and floats go through compare, so NaN equals NaN and 0.0 differs from -0.0,
        // consistent with the boxed hashing in hashCode.
        return Double.compare(this.hertz, locationTupleConfiguration.hertz) == 0 && this.priority == locationTupleConfiguration.priority && Double.compare(this.fastestHz, locationTupleConfiguration.fastestHz) == 0 && Float.compare(this.smallestDisplacementMeters, locationTupleConfiguration.smallestDisplacementMeters) == 0 && Double.compare(this.maxWaitHz, locationTupleConfiguration.maxWaitHz) == 0 && this.gpsProviderEnabled == locationTupleConfiguration.gpsProviderEnabled && this.networkProviderEnabled == locationTupleConfiguration.networkProviderEnabled && this.passiveProviderEnabled == locationTupleConfiguration.passiveProviderEnabled && Float.compare(this.minDistanceMeters, locationTupleConfiguration.minDistanceMeters) == 0 && this.checkAccuracyForGeofence == locationTupleConfiguration.checkAccuracyForGeofence;
    }

    @Override
    public final float getAccuracy() {
        // getAccuracy reports minDistanceMeters, and getBatchSize below reports priority.
        return this.minDistanceMeters;
    }

    @Override
    public final int getBatchSize() {
        return this.priority;
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    @Override
    public final double getMaxDistance() {
        // getMaxDistance reports maxWaitHz, getRateHertz reports fastestHz and getThreshold
        // reports smallestDisplacementMeters.
        return this.maxWaitHz;
    }

    @Override
    public final double getRateHertz() {
        return this.fastestHz;
    }

    @Override
    public final float getThreshold() {
        return this.smallestDisplacementMeters;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order equals checks them; numbers use their
        // boxed hash, which agrees with the compare calls, so equal objects get equal hashes.
        int result = ((((Double.hashCode(this.hertz) * 31) * 31 + java.util.Objects.hashCode(this.priority)) * 31 + java.util.Objects.hashCode(this.fastestHz)) * 31 + java.util.Objects.hashCode(this.smallestDisplacementMeters)) * 31 + java.util.Objects.hashCode(this.maxWaitHz);
        // Each boolean adds 1 for true and 0 for false before the next multiplication.
        result = (result + (this.gpsProviderEnabled ? 1 : 0)) * 31;
        result = (result + (this.networkProviderEnabled ? 1 : 0)) * 31;
        result = ((result + (this.passiveProviderEnabled ? 1 : 0)) * 31) * 31 + java.util.Objects.hashCode(this.minDistanceMeters);
        return result + (this.checkAccuracyForGeofence ? 1 : 0);
    }

    @Override
    public final boolean isCompressed() {
        // The boolean getters map isCompressed to networkProviderEnabled, isEnabled to
        // checkAccuracyForGeofence, isRecording to gpsProviderEnabled and isVerbose to
        // passiveProviderEnabled.
        return this.networkProviderEnabled;
    }

    @Override
    public final boolean isEnabled() {
        return this.checkAccuracyForGeofence;
    }

    @Override
    public final boolean isRecording() {
        return this.gpsProviderEnabled;
    }

    @Override
    public final boolean isVerbose() {
        return this.passiveProviderEnabled;
    }

    @Override
    public final String toString() {
        return "LocationTupleConfiguration(hertz=" + this.hertz + ", priority=" + this.priority + ", fastestHz=" + this.fastestHz + ", smallestDisplacementMeters=" + this.smallestDisplacementMeters + ", maxWaitHz=" + this.maxWaitHz + ", gpsProviderEnabled=" + this.gpsProviderEnabled + ", networkProviderEnabled=" + this.networkProviderEnabled + ", passiveProviderEnabled=" + this.passiveProviderEnabled + ", minDistanceMeters=" + this.minDistanceMeters + ", checkAccuracyForGeofence=" + this.checkAccuracyForGeofence + ")";
    }

    public LocationTupleConfiguration(int i) {
        // Both constructors end here, giving hertz 1.0, priority 100, all three providers on, a
        // minimum distance of 0 and no geofence accuracy check; the superclass receives 0.
        super(0);
        this.hertz = 1.0d;
        this.priority = 100;
        this.gpsProviderEnabled = true;
        this.networkProviderEnabled = true;
        this.passiveProviderEnabled = true;
        this.minDistanceMeters = 0.0f;
        this.checkAccuracyForGeofence = false;
    }
}
