package com.talvario.sdk.tuple;

/**
 * A position fix as the filter engine takes it.
 */
public class Location {
    public final double lat;
    public final double lon;
    public final float accuracy;
    public final float speed;
    public final long time;
    public final String provider;

    public Location(double lat, double lon, float accuracy, float speed, long time, String provider) {
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
        this.speed = speed;
        this.time = time;
        this.provider = provider;
    }

    /** Whether the fix came from satellites rather than the network. */
    public boolean isGPS() {
        return "gps".equals(provider);
    }

    @Override
    public String toString() {
        return "Location{" + lat + "," + lon + " " + provider + "}";
    }
}
