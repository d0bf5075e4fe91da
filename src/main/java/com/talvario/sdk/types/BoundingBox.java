/*
 * Value type for a trip's extent; of() derives it from a list of points in one pass.
 */
package com.talvario.sdk.types;

import java.util.List;

/**
 * The smallest box around a trip's points.
 */
public class BoundingBox {
    public final float minLat;
    public final float minLon;
    public final float maxLat;
    public final float maxLon;

    public BoundingBox(float minLat, float minLon, float maxLat, float maxLon) {
        this.minLat = minLat;
        this.minLon = minLon;
        this.maxLat = maxLat;
        this.maxLon = maxLon;
    }

    /** The box around the points; all zero for none. */
    public static BoundingBox of(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return new BoundingBox(0f, 0f, 0f, 0f);
        }
        // Starting each bound at the opposite extreme lets the first point set all four;
        // -Float.MAX_VALUE is the most negative float, unlike Float.MIN_VALUE. A single point (10,
        // 20) gives the box 10, 20, 10, 20.
        float minLat = Float.MAX_VALUE, minLon = Float.MAX_VALUE, maxLat = -Float.MAX_VALUE, maxLon = -Float.MAX_VALUE;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.lat);
            minLon = Math.min(minLon, p.lon);
            maxLat = Math.max(maxLat, p.lat);
            maxLon = Math.max(maxLon, p.lon);
        }
        return new BoundingBox(minLat, minLon, maxLat, maxLon);
    }
}
