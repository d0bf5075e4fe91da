/*
 * Only the contract is given here. Screens ask for weekly trip summaries, the edges of a week, a
 * week's trips and whether a date comes before trips are visible. New trip lists are pushed in
 * through onTripListChanged.
 */
package com.talvario.drivewell.managers;

import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;

import org.joda.time.DateTime;

import java.util.List;

/**
 * The trips and weekly summaries the trip list and summary screens read.
 */
public interface EventsManager {
    TripMetric getCurrentOrPreviousWeekSummary(boolean current);

    DateTime[] getEdgeDatesWeek(DateTime input);

    List<ProcessedTripSummary> getTripsForWeek(DateTime day);

    boolean isBeforeTripVisibleDate(DateTime dateToCheck);

    boolean isTripListNullOrEmpty(TripList trips);

    void onTripListChanged(TripList trips);
}
