package com.talvario.sdk.types;

import java.util.List;

/**
 * The map of a trip the server has not scored yet: the fixes recorded on the phone.
 */
public class MapUnscoredTrip extends MapTrip {
    public final List<SimpleLocation> locations;

    public MapUnscoredTrip(List<LatLng> points, List<SimpleLocation> locations) {
        super(points, null, null);
        this.locations = locations;
    }
}
