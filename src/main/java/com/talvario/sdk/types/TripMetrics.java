package com.talvario.sdk.types;

/**
 * Trip counts and distance of a user or a team.
 */
public class TripMetrics {
    public int totalTrips;
    public int userScoreTrips;
    public float userScoreKm;
    /** Trips the user did not make by car. */
    public int carfreeTrips;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripMetrics)) return false;
        TripMetrics that = (TripMetrics) o;
        return totalTrips == that.totalTrips && userScoreTrips == that.userScoreTrips
                && Float.compare(that.userScoreKm, userScoreKm) == 0 && carfreeTrips == that.carfreeTrips;
    }

    @Override
    public int hashCode() {
        int result = totalTrips;
        result = 31 * result + userScoreTrips;
        result = 31 * result + Float.floatToIntBits(userScoreKm);
        result = 31 * result + carfreeTrips;
        return result;
    }
}
