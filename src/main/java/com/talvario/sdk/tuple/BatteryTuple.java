/*
 * Battery tuple with value equality on level and charging, so two readings compare equal when
 * neither changed.
 */
package com.talvario.sdk.tuple;

/**
 * The battery's level in percent and whether it charges.
 */
public class BatteryTuple extends WritableTuple {
    public final int level;
    public final boolean charging;

    public BatteryTuple(int level, boolean charging) {
        super("battery", false);
        this.level = level;
        this.charging = charging;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BatteryTuple && ((BatteryTuple) o).level == level && ((BatteryTuple) o).charging == charging;
    }

    @Override
    public int hashCode() {
        // Equal tuples hash alike: level 80 charging gives 161, not charging 160.
        return level * 2 + (charging ? 1 : 0);
    }

    @Override
    public String toString() {
        return "BatteryTuple{level=" + level + " charging=" + charging + "}";
    }
}
