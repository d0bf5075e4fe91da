package com.talvario.drivewell.managers;

import com.talvario.drivewell.R;

/**
 * A metric of the trip summaries. Each has the integer id the metric arrays of the resources use,
 * the key the mobile config lists it by (its name in lower case), an icon (or -1 for none) and,
 * for an event count, the metric of the time spent in it.
 */
public enum MetricType {
    EVENTS(0, -1, null, false),
    DRIVES(1, -1, null, false),
    DRIVE_TIME(2, -1, null, false),
    DISTANCE_DRIVEN(3, R.drawable.road_type_category, null, false),
    NIGHT_DRIVING(4, -1, null, false),
    IDLE_TIME(5, -1, null, false),
    ACCELERATION(6, R.drawable.accel_category, null, true),
    BRAKING(7, R.drawable.braking_category, null, true),
    BRAKE_ACCELERATION(8, R.drawable.braking_category, null, true),
    CORNERING(9, R.drawable.cornering_category, null, true),
    SPEEDING_DURATION(10, R.drawable.speeding_category, null, false),
    SPEEDING(11, R.drawable.speeding_category, SPEEDING_DURATION, true),
    PHONE_MOTION_DURATION(12, R.drawable.distraction_category, null, false),
    PHONE_DISTRACTION(13, R.drawable.distraction_category, PHONE_MOTION_DURATION, true),
    PHONE_TAPPING_DURATION(14, R.drawable.map_marker_tapping, null, false),
    PHONE_TAPPING(15, R.drawable.map_marker_tapping, PHONE_TAPPING_DURATION, true),
    PHONE_TAPPING_SCREEN_ON_DURATION(16, R.drawable.map_marker_tapping, null, false),
    PHONE_TAPPING_SCREEN_ON(17, R.drawable.map_marker_tapping, PHONE_TAPPING_SCREEN_ON_DURATION, true),
    ALL_CALL_DURATION(18, R.drawable.map_marker_calling, null, false),
    ALL_CALL(19, R.drawable.map_marker_calling, ALL_CALL_DURATION, true),
    HAND_HELD_CALL_DURATION(20, R.drawable.map_marker_calling, null, false),
    HAND_HELD_CALL(21, R.drawable.map_marker_calling, HAND_HELD_CALL_DURATION, true),
    HANDS_FREE_CALL_DURATION(22, R.drawable.map_marker_calling, null, false),
    HANDS_FREE_CALL(23, R.drawable.map_marker_calling, HANDS_FREE_CALL_DURATION, true),
    CONSOLIDATED_DISTRACTION_DURATION(24, R.drawable.distraction_category, null, false),
    CONSOLIDATED_DISTRACTION(25, R.drawable.distraction_category, CONSOLIDATED_DISTRACTION_DURATION, true);

    private final int id;
    private final int drawableResourceId;
    private final MetricType durationSubMetric;
    private final boolean eventCountMetric;

    MetricType(int id, int drawableResourceId, MetricType durationSubMetric, boolean eventCountMetric) {
        this.id = id;
        this.drawableResourceId = drawableResourceId;
        this.durationSubMetric = durationSubMetric;
        this.eventCountMetric = eventCountMetric;
    }

    public int getId() {
        return id;
    }

    public String getStringKey() {
        return name().toLowerCase(java.util.Locale.US);
    }

    public int drawableResourceId() {
        return drawableResourceId;
    }

    public MetricType getDurationSubMetric() {
        return durationSubMetric;
    }

    public boolean isEventCountMetric() {
        return eventCountMetric;
    }

    /**
     * Whether this metric is the time-spent metric of an event count metric.
     */
    public boolean isSubMetric() {
        for (MetricType type : values()) {
            if (type.durationSubMetric == this) {
                return true;
            }
        }
        return false;
    }

    /**
     * The metric with this id, or null for an unknown id.
     */
    public static MetricType fromId(int id) {
        for (MetricType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * The metric the config key names, or null for an unknown key.
     */
    public static MetricType fromStringKey(String key) {
        if (key == null) {
            return null;
        }
        for (MetricType type : values()) {
            if (type.getStringKey().equalsIgnoreCase(key.trim())) {
                return type;
            }
        }
        return null;
    }

    public static int getImageResourceId(MetricType type) {
        return type == null ? -1 : type.drawableResourceId;
    }
}
