/*
 * Answers, one metric type per method, whether the configured summary metrics include that type.
 * The list given to the constructor is copied once, and each check is a contains lookup on that
 * copy, so checks are independent: the combined brake-and-acceleration type does not count as
 * acceleration or braking, and all-calls is apart from handheld and hands-free calls.
 */
package com.talvario.drivewell.util;

import com.talvario.drivewell.managers.MetricType;

import java.util.ArrayList;
import java.util.List;

/**
 * Which kinds of events the configured summary metrics count.
 */
public class EventConfiguration {
    private final List<MetricType> metrics;

    public EventConfiguration(List<MetricType> metrics) {
        // Copied so later edits to the caller's list change nothing here; a null list becomes
        // empty, making every check false.
        this.metrics = metrics != null ? new ArrayList<>(metrics) : new ArrayList<MetricType>();
    }

    public boolean hasAccelConfigured() {
        return metrics.contains(MetricType.ACCELERATION);
    }

    public boolean hasBrakingConfigured() {
        return metrics.contains(MetricType.BRAKING);
    }

    public boolean hasAccelBrakingComboConfigured() {
        return metrics.contains(MetricType.BRAKE_ACCELERATION);
    }

    public boolean hasTurnConfigured() {
        return metrics.contains(MetricType.CORNERING);
    }

    public boolean hasSpeedingConfigured() {
        return metrics.contains(MetricType.SPEEDING);
    }

    public boolean hasPhoneMotionConfigured() {
        return metrics.contains(MetricType.PHONE_DISTRACTION);
    }

    public boolean hasTappingConfigured() {
        return metrics.contains(MetricType.PHONE_TAPPING);
    }

    public boolean hasScreenOnTappingConfigured() {
        return metrics.contains(MetricType.PHONE_TAPPING_SCREEN_ON);
    }

    public boolean hasPhoneCallsConfigured() {
        return metrics.contains(MetricType.ALL_CALL);
    }

    public boolean hasHandheldCallsConfigured() {
        return metrics.contains(MetricType.HAND_HELD_CALL);
    }

    public boolean hasHandsFreeCallsConfigured() {
        return metrics.contains(MetricType.HANDS_FREE_CALL);
    }

    public boolean hasConsolidatedDistractionConfigured() {
        return metrics.contains(MetricType.CONSOLIDATED_DISTRACTION);
    }
}
