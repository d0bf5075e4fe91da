/*
 * Holds one immutable location fix whose three values are set once and read only through getters.
 */
package com.talvario.sdk.types;

/**
 * A location fix of a trip still being processed.
 */
public class SimpleLocation {
    private final double latitude;
    private final double longitude;
    private final long timestamp;

    /**
     * Does no range checks: any latitude, longitude or timestamp is stored as passed.
     */
    public SimpleLocation(double latitude, double longitude, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
