package com.talvario.sdk.types;

/**
 * Where the map looked when the user reported a problem.
 */
public class MapFeedbackCamera {
    public final double lat;
    public final double lon;
    public final float zoom;

    public MapFeedbackCamera(double lat, double lon, float zoom) {
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }
}
