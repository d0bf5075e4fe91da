package com.talvario.sdk.types;

import java.util.List;

/**
 * The map of a scored trip: its line with speeds and its events.
 */
public class MapScoredTrip extends MapTrip {
    public final List<MapWaypoint> waypoints;
    public final List<MapEvent> events;

    public MapScoredTrip(List<LatLng> points, DateTimePosition start, DateTimePosition end,
                         List<MapWaypoint> waypoints, List<MapEvent> events) {
        super(points, start, end);
        this.waypoints = waypoints;
        this.events = events;
    }
}
