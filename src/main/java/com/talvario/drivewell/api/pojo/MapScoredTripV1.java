package com.talvario.drivewell.api.pojo;

import com.talvario.drivewell.util.TripUtils;
import com.talvario.sdk.types.BoundingBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a scored drive built from the stored V1 rows: its way points, in time order with
 * its events placed among them, and the events themselves.
 */
public class MapScoredTripV1 {
    public final BoundingBox boundingBox;
    private final List<EventV1> eventsList;
    private final List<MapWayPointV1> mapEventsList;

    public MapScoredTripV1(BoundingBox boundingBox, DriveDetailsNew driveDetails) {
        this.boundingBox = boundingBox;
        this.eventsList = driveDetails.eventsList;
        List<MapWayPointV1> wayPoints = new ArrayList<>();
        if (driveDetails.wayPointsV1List != null) {
            for (WaypointV1 waypointV1 : driveDetails.wayPointsV1List) {
                if (waypointV1.lat != null && waypointV1.lon != null) {
                    wayPoints.add(waypointV1.toLegacy());
                }
            }
        }
        this.mapEventsList = TripUtils.mergeEventsIntoWaypointsV1(wayPoints, eventsList);
    }

    public List<MapWayPointV1> getMapEventsList() {
        return mapEventsList;
    }

    public List<EventV1> getEventsList() {
        return eventsList;
    }
}
