/*
 * Immutable set of ten location-request settings with value equality over all ten fields. The same
 * fields also answer the LocationRequestConfiguration getters. Every instance comes from the
 * masked constructor, because the no-argument constructor delegates to it. That constructor fixes
 * smallestDisplacementMeters, networkProviderEnabled, passiveProviderEnabled and minDistanceMeters
 * to zero or false, so those four never vary between instances.
 */
package app.sensing;

public final class LocationConfiguration extends LocationRequestConfiguration {
    public final double hertz;
    public final int priority;
    public final double fastestHz;
    public final float smallestDisplacementMeters;
    public final double maxWaitHz;
    public final boolean gpsProviderEnabled;
    public final boolean networkProviderEnabled;
    public final boolean passiveProviderEnabled;
    public final float minDistanceMeters;
    public final boolean checkAccuracyForGeofence;

    /**
     * Mask 1023 sets every tested bit, so the zero arguments are all replaced. The result is hertz
     * 1.11111, priority 100, fastestHz 0.0, maxWaitHz 1.0, gpsProviderEnabled true and
     * checkAccuracyForGeofence false.
     */
    public LocationConfiguration() {
        this(0.0d, 0, 0.0d, 0.0d, false, 1023);
    }

    @Override
    public final double getHertz() {
        return this.hertz;
    }

    public final boolean getCheckAccuracyForGeofence() {
        return this.checkAccuracyForGeofence;
    }

    public final double getFastestHz() {
        return this.fastestHz;
    }

    public final boolean getGpsProviderEnabled() {
        return this.gpsProviderEnabled;
    }

    public final double getMaxWaitHz() {
        return this.maxWaitHz;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationConfiguration)) {
            return false;
        }
        LocationConfiguration locationConfiguration = (LocationConfiguration) obj;
        // Floating fields use Double.compare and Float.compare rather than ==. Two NaN values
        // therefore count as equal and 0.0 differs from -0.0, which matches how Double.hashCode
        // and Float.hashCode treat them.
        if (Double.compare(this.hertz, locationConfiguration.hertz) != 0 || this.priority != locationConfiguration.priority || Double.compare(this.fastestHz, locationConfiguration.fastestHz) != 0 || Float.compare(this.smallestDisplacementMeters, locationConfiguration.smallestDisplacementMeters) != 0 || Double.compare(this.maxWaitHz, locationConfiguration.maxWaitHz) != 0 || this.gpsProviderEnabled != locationConfiguration.gpsProviderEnabled || this.networkProviderEnabled != locationConfiguration.networkProviderEnabled || this.passiveProviderEnabled != locationConfiguration.passiveProviderEnabled || Float.compare(this.minDistanceMeters, locationConfiguration.minDistanceMeters) != 0 || this.checkAccuracyForGeofence != locationConfiguration.checkAccuracyForGeofence) {
            return false;
        }
        return true;
    }

    public final float getMinDistanceMeters() {
        return this.minDistanceMeters;
    }

    public final boolean getNetworkProviderEnabled() {
        return this.networkProviderEnabled;
    }

    public final boolean getPassiveProviderEnabled() {
        return this.passiveProviderEnabled;
    }

    @Override
    public final int hashCode() {
        // A multiply-by-31 chain over the same ten fields in the same order as equals, with
        // booleans counted as 1 or 0. Equal objects hash equally, and int overflow simply wraps.
        int hertzHash = Double.hashCode(this.hertz) * 31;
        int withPriority = (hertzHash + Integer.hashCode(this.priority)) * 31;
        int withDisplacement = ((withPriority + Double.hashCode(this.fastestHz)) * 31 + Float.hashCode(this.smallestDisplacementMeters)) * 31;
        int withMaxWait = (withDisplacement + Double.hashCode(this.maxWaitHz)) * 31;
        int gps = this.gpsProviderEnabled ? 1 : 0;
        int withGps = (withMaxWait + gps) * 31;
        int network = this.networkProviderEnabled ? 1 : 0;
        int withNetwork = (withGps + network) * 31;
        int passive = this.passiveProviderEnabled ? 1 : 0;
        int withMinDistance = ((withNetwork + passive) * 31 + Float.hashCode(this.minDistanceMeters)) * 31;
        int check = this.checkAccuracyForGeofence ? 1 : 0;
        return withMinDistance + check;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final float getSmallestDisplacementMeters() {
        return this.smallestDisplacementMeters;
    }

    @Override
    public final String toString() {
        return new StringBuilder("LocationConfiguration(hertz=").append(this.hertz).append(", priority=")
                .append(this.priority).append(", fastestHz=").append(this.fastestHz).append(", smallestDisplacementMeters=").append(this.smallestDisplacementMeters)
                .append(", maxWaitHz=").append(this.maxWaitHz).append(", gpsProviderEnabled=").append(this.gpsProviderEnabled)
                .append(", networkProviderEnabled=").append(this.networkProviderEnabled).append(", passiveProviderEnabled=").append(this.passiveProviderEnabled)
                .append(", minDistanceMeters=").append(this.minDistanceMeters).append(", checkAccuracyForGeofence=").append(this.checkAccuracyForGeofence).append(')').toString();
    }

    // LocationRequestConfiguration's getters, mapped to the fields as LocationTupleConfiguration maps them.
    @Override
    public final float getAccuracy() {
        return this.minDistanceMeters;
    }

    @Override
    public final int getBatchSize() {
        return this.priority;
    }

    @Override
    public final double getMaxDistance() {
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
    public final boolean isCompressed() {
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

    // Bits of mask select which arguments are replaced by their defaults
    public LocationConfiguration(double hertz, int priority, double fastestHz, double maxWaitHz, boolean checkAccuracyForGeofence, int mask) {
        super(0);
        // Each tested bit replaces its argument: bit 1 for hertz, 2 for priority, 4 for fastestHz,
        // 16 for maxWaitHz and 512 for checkAccuracyForGeofence. For example, mask 2 with priority
        // 50 keeps the other arguments as passed and stores priority 100.
        hertz = (mask & 1) != 0 ? 1.11111d : hertz;
        priority = (mask & 2) != 0 ? 100 : priority;
        fastestHz = (mask & 4) != 0 ? 0.0d : fastestHz;
        maxWaitHz = (mask & 16) != 0 ? 1.0d : maxWaitHz;
        // gpsProviderEnabled has no parameter of its own; only bit 32 decides it. Any mask without
        // bit 32 yields false.
        boolean gpsEnabled = (mask & 32) != 0;
        checkAccuracyForGeofence = (mask & 512) != 0 ? false : checkAccuracyForGeofence;
        this.hertz = hertz;
        this.priority = priority;
        this.fastestHz = fastestHz;
        // These four fields take no argument and are always 0 or false. As a result, getThreshold,
        // getAccuracy, isCompressed and isVerbose always return 0 or false.
        this.smallestDisplacementMeters = 0.0f;
        this.maxWaitHz = maxWaitHz;
        this.gpsProviderEnabled = gpsEnabled;
        this.networkProviderEnabled = false;
        this.passiveProviderEnabled = false;
        this.minDistanceMeters = 0.0f;
        this.checkAccuracyForGeofence = checkAccuracyForGeofence;
    }
}
