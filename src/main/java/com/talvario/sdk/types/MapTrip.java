package com.talvario.sdk.types;

import java.util.List;

/**
 * The map of a trip: its points and the box around them.
 */
public class MapTrip {
    public final List<LatLng> points;
    public final BoundingBox boundingBox;
    public final DateTimePosition start;
    public final DateTimePosition end;

    public MapTrip(List<LatLng> points, DateTimePosition start, DateTimePosition end) {
        this.points = points;
        this.boundingBox = BoundingBox.of(points);
        this.start = start;
        this.end = end;
    }
}
