package com.talvario.sdk.types;

/**
 * Posted with the phone's battery level and whether it charges.
 */
public class BatteryState {
    public final int levelPercent;
    public final boolean charging;

    public BatteryState(int levelPercent, boolean charging) {
        this.levelPercent = levelPercent;
        this.charging = charging;
    }

    @Override
    public String toString() {
        return "BatteryState{" + levelPercent + "%, charging=" + charging + "}";
    }
}
