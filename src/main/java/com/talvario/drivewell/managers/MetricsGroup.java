/*
 * Carries one weekly-summary metric card's values, set once in the constructor and only read back
 * by the getters, so an instance never changes once built.
 */
package com.talvario.drivewell.managers;

/**
 * One metric card of the weekly summary: this week's value and its change from last week.
 */
public class MetricsGroup {
    private final MetricType distractionType;
    /**
     * The change from last week as the caller computed it; this class does no arithmetic on it.
     */
    private final int distractionChange;
    private final int finalDistractionVal;
    private final boolean isFirstWeek;

    public MetricsGroup(MetricType distractionType, int distractionChange, int finalDistractionVal, boolean isFirstWeek) {
        this.distractionType = distractionType;
        this.distractionChange = distractionChange;
        this.finalDistractionVal = finalDistractionVal;
        this.isFirstWeek = isFirstWeek;
    }

    public MetricType getDistractionType() {
        return distractionType;
    }

    public int getDistractionChange() {
        return distractionChange;
    }

    public int getFinalDistractionVal() {
        return finalDistractionVal;
    }

    public boolean isFirstWeek() {
        return isFirstWeek;
    }
}
