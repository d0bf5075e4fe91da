/*
 * Aggregates driving totals: trips, distance, minutes, per-type event counts, night and idle time,
 * and the ids of the drives counted. Instances come only from Builder. updateMetrics adds another
 * instance's counters into this one, and clone copies one. Distance is stored in kilometers, and
 * the mile values are derived on request.
 */
package com.talvario.drivewell.managers.models;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SummaryMetrics implements Cloneable {

    /**
     * Kilometer-to-mile factor; for example 10 km gives 6.21371 miles.
     */
    private static final float CONVERT_KM_TO_MILES_PARAMETER = 0.621371f;

    private int driverTripCount;
    private float driverKilometers;
    private int driverMinutes;

    private int brakeEventCount;
    private int accelEventCount;
    private int corneringEventCount;
    private int distractionEventCount;
    private int speedingEventCount;
    private int nightDrivingMinutes;
    private int idleTime;

    private List<String> driveIds;
    private Date lastUpdated;

    /**
     * Reached only through Builder.create. The driveIds list is taken by reference, so the builder
     * and the instance share it.
     */
    private SummaryMetrics(Builder builder) {
        this.driverTripCount = builder.driverTrips;
        this.driverKilometers = builder.driverKilometers;
        this.driverMinutes = builder.driverMinutes;
        this.driveIds = builder.driveIds;
        this.nightDrivingMinutes = builder.nightDrivingMinutes;
        this.idleTime = builder.idleTime;
        this.lastUpdated = builder.lastUpdated;


        this.brakeEventCount = builder.brakeEventCount;
        this.accelEventCount = builder.accelEventCount;
        this.corneringEventCount = builder.corneringEventCount;
        this.distractionEventCount = builder.distractionEventCount;
        this.speedingEventCount = builder.speedingEventCount;
    }

    @Override
    public Object clone() {
        // Builder has no methods for idleTime or lastUpdated, so those two are copied after
        // create; otherwise the copy would get 0 and the builder's creation time.
        SummaryMetrics copy = new Builder()
                .driverTrips(driverTripCount)
                .driverKilometers(driverKilometers)
                .driverMinutes(driverMinutes)
                .brakeEvents(brakeEventCount)
                .accelerationEvents(accelEventCount)
                .corneringEvents(corneringEventCount)
                .distractionEvents(distractionEventCount)
                .speedingEvents(speedingEventCount)
                .driveIds(driveIds)
                .nightDrivingMinutes(nightDrivingMinutes)
                .create();
        copy.idleTime = idleTime;
        copy.lastUpdated = lastUpdated;
        return copy;
    }

    public float distanceKilometers() {
        return driverKilometers;
    }

    /**
     * @return the total distance distance in miles
     */
    public float distanceMiles() {
        // For example, 100 km gives about 62.137 miles as a float.
        return driverKilometers * CONVERT_KM_TO_MILES_PARAMETER;
    }

    /**
     * @return the total driving duration in minutes
     */
    public int driverMinutes() {
        return driverMinutes;
    }

    public String durationAsString() {
        // Hours are not wrapped at 24. For example, 125 minutes gives "2:05" and 1500 gives
        // "25:00"; %02d pads the minutes.
        int hours = driverMinutes / 60;
        int minutes = driverMinutes % 60;

        return String.format("%d:%02d", hours, minutes);
    }

    /**
     * @return the number of total events detected {brakes, accel, corners, distraction, speeding}
     */
    public int eventCount() {
        // Adds the five event counters; night and idle time are not events and are left out.
        return brakeEventCount + accelEventCount + corneringEventCount + distractionEventCount + speedingEventCount;
    }

    public List<String> getDriveIds() {
        return driveIds;
    }

    public int idleTime() {
        return idleTime;
    }

    public String idleTimeAsString() {
        // For example, idleTime 90 gives 1.5, shown as "1.5", or "1,5" in a locale that uses a
        // decimal comma.
        float hours = ((float) idleTime) / 60f;

        return String.format(Locale.getDefault(), "%.1f", hours);
    }

    public Date lastUpdated() {
        return lastUpdated;
    }

    public int nightDrivingMinutes() {
        return nightDrivingMinutes;
    }

    /**
     * @return the total distance distance in kilo meters
     */
    public int roundedDistance() {
        // Math.round on a float rounds halves up, so 12.5 km gives 13.
        return Math.round(driverKilometers);
    }

    /**
     * @return the total distance distance in miles
     */
    public int roundedDistanceMiles() {
        // Converts first and then rounds; for example, 20 km gives 12.427 miles and so 12.
        return Math.round(distanceMiles());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Summary: date=")
                .append(", driverTripCount=").append(driverTripCount)
                .append(", driverKilometers=").append(driverKilometers)
                .append(", driverMinutes=").append(driverMinutes)
                .append(", nightDrivingMinutes=").append(nightDrivingMinutes)
                .append(", idleTime=").append(idleTime)
                .append(", driveIds=").append(driveIds != null ? driveIds.toString() : "");
        return sb.toString();
    }

    public int tripCount() {
        return driverTripCount;
    }

    /**
     * Adds each counter of other into this one; lastUpdated is left as it was. When other has
     * drive ids, this instance must already hold a non-null list, and ids are appended with
     * duplicates kept.
     */
    public void updateMetrics(SummaryMetrics other) {
        this.driverTripCount += other.driverTripCount;
        this.driverKilometers += other.driverKilometers;
        this.driverMinutes += other.driverMinutes;
        this.nightDrivingMinutes += other.nightDrivingMinutes;
        this.idleTime += other.idleTime;

        this.brakeEventCount += other.brakeEventCount;
        this.accelEventCount += other.accelEventCount;
        this.corneringEventCount += other.corneringEventCount;
        this.distractionEventCount += other.distractionEventCount;
        this.speedingEventCount += other.speedingEventCount;

        if (other.driveIds != null) {
            this.driveIds.addAll(other.driveIds);
        }
    }

    /**
     * Every counter starts at 0, driveIds starts null, and lastUpdated is the time the Builder was
     * made. With no method for idleTime or lastUpdated, each create() gives idle time 0 and that
     * timestamp.
     */
    public static class Builder {
        private int driverTrips = 0;
        private float driverKilometers = 0;
        private int driverMinutes = 0;
        private int brakeEventCount = 0;
        private int accelEventCount = 0;
        private int corneringEventCount = 0;
        private int distractionEventCount = 0;
        private int speedingEventCount = 0;
        private int nightDrivingMinutes = 0;
        private int idleTime = 0;

        private List<String> driveIds;
        private Date lastUpdated = new Date();

        public Builder accelerationEvents(int accelEventCount) {
            this.accelEventCount = accelEventCount;
            return this;
        }

        public Builder brakeEvents(int brakeEventCount) {
            this.brakeEventCount = brakeEventCount;
            return this;
        }

        public Builder corneringEvents(int corneringEventCount) {
            this.corneringEventCount = corneringEventCount;
            return this;
        }

        public SummaryMetrics create() {
            // Each call makes a new instance, but all of them share this builder's driveIds list.
            return new SummaryMetrics(this);
        }

        public Builder distractionEvents(int distractionEventCount) {
            this.distractionEventCount = distractionEventCount;
            return this;
        }

        public Builder driveIds(List<String> driveIds) {
            this.driveIds = driveIds;
            return this;
        }

        public Builder driverKilometers(float driverKilometers) {
            this.driverKilometers = driverKilometers;
            return this;
        }

        public Builder driverMinutes(int driverMinutes) {
            this.driverMinutes = driverMinutes;
            return this;
        }

        public Builder driverTrips(int driverTrips) {
            this.driverTrips = driverTrips;
            return this;
        }

        public Builder nightDrivingMinutes(int nightDrivingMinutes) {
            this.nightDrivingMinutes = nightDrivingMinutes;
            return this;
        }

        public Builder speedingEvents(int speedingEventCount) {
            this.speedingEventCount = speedingEventCount;
            return this;
        }
    }
}
