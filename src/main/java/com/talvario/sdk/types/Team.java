/*
 * Mutable team record compared by value across all three fields.
 */
package com.talvario.sdk.types;

import java.util.Objects;

/**
 * The user's team with its score and trips.
 */
public class Team {
    public String name;
    public float score = -1;
    public TripMetrics tripMetrics;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Team)) return false;
        Team that = (Team) o;
        // Uses Float.compare, so two NaN scores count as equal and 0.0 differs from -0.0. This
        // matches the boxed Float that hashCode hashes.
        return Float.compare(that.score, score) == 0 && Objects.equals(name, that.name) && Objects.equals(tripMetrics, that.tripMetrics);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, score, tripMetrics);
    }
}
