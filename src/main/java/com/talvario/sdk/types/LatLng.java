package com.talvario.sdk.types;

/**
 * A point of a trip's map line.
 */
public class LatLng {
    public final float lat;
    public final float lon;

    public LatLng(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public String toString() {
        return "LatLng{" + lat + "," + lon + "}";
    }
}
