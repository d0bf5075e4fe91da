/*
 * Holds the two user summary fields the SDK reads and compares summaries by value.
 */
package com.talvario.sdk.types;

import java.util.Objects;

/**
 * The SDK's part of /mobile/v3/get_user_summary: competition mode and trip counts.
 */
public class UserSummary extends AppServerResponse {
    public boolean competitionMode;
    public TripMetrics tripMetrics;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserSummary)) return false;
        UserSummary that = (UserSummary) o;
        // Only these two fields are compared, and instanceof lets a UserSummaryResponse equal a
        // plain UserSummary.
        return competitionMode == that.competitionMode && Objects.equals(tripMetrics, that.tripMetrics);
    }

    @Override
    public int hashCode() {
        return Objects.hash(competitionMode, tripMetrics);
    }
}
