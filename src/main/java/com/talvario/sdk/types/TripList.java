package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's trips, newest first, with the tag the trips were linked to.
 */
public class TripList extends AppServerResponse {
    public List<ProcessedTripSummary> trips;
    public String tagMacAddress;

    public TripList() {
        this(new ArrayList<ProcessedTripSummary>(), null);
    }

    public TripList(List<ProcessedTripSummary> trips, String tagMacAddress) {
        this.trips = trips;
        this.tagMacAddress = tagMacAddress;
    }

    public int size() {
        return trips == null ? 0 : trips.size();
    }

    public ProcessedTripSummary get(int index) {
        return trips.get(index);
    }
}
