package com.talvario.drivewell.managers.models;

import org.joda.time.DateTime;

/**
 * The number of trips of one day.
 */
public class TripDateCount {
    private final DateTime dateTime;
    private final int tripCount;

    public TripDateCount(DateTime dateTime, int tripCount) {
        this.dateTime = dateTime;
        this.tripCount = tripCount;
    }

    public DateTime dateTime() {
        return dateTime;
    }

    public int tripCount() {
        return tripCount;
    }

    /**
     * The day's name in the user's language, e.g. "Monday".
     */
    public String dateTimeAsDayString() {
        return dateTime.dayOfWeek().getAsText();
    }
}
