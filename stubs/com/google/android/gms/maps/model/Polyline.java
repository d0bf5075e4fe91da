// Stand-in for Google Maps' Polyline (com.google.android.gms:play-services-maps), which this registry does not serve.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line placed on a GoogleMap. */
public final class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
